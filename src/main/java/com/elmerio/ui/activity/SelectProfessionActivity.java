/*
 * Shows a profession list fetched from the server and returns the tapped entry's profession_id and
 * name to the caller. onCreate requests the list with user_id "0"; a good result builds the
 * adapter on the UI thread, and onItemClick reads the tapped item back from that adapter.
 */
package com.elmerio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmerio.base.BaseActivity;
import com.elmerio.logic.biz.BizManager;
import com.elmerio.logic.httpresult.account.RsltGetProfessionParams;
import com.elmerio.model.ApiUrls;
import com.elmerio.model.item.ProfessionItem;
import com.elmerio.model.request.StringUserIdParams;
import com.network.model.BaseRsltParams;
import com.network.model.listener.ResultCallback;
import com.zenrezo.vchat.R;

public class SelectProfessionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ProfessionAdapter professionAdapter;
    private ListView professionList;


    /**
     * Finishes without setResult, so the caller gets the default canceled result.
     */
    public void back(View v) {
        finish();
    }

    private void loadProfessions() {
        StringUserIdParams params = new StringUserIdParams();
        params.user_id = "0";
        BizManager.getInstance().request(ApiUrls.professionListUrl, params, new ResultCallback() {
            @Override
            public void onResult(BaseRsltParams result) {
                // A null result or a status of zero or below ends here with a failure toast.
                if (result == null || result.status <= 0) {
                    showToast("获取职业列表失败！");
                    return;
                }
                // The cast holds because RsltGetProfessionParams is the response class passed with
                // the request.
                RsltGetProfessionParams params = (RsltGetProfessionParams) result;
                if (params.data != null) {
                    // The adapter is built and attached on the UI thread, whichever thread
                    // delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            professionAdapter = new ProfessionAdapter(SelectProfessionActivity.this, params.data);
                            professionList.setAdapter(professionAdapter);
                            professionAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (result.status <= 0) {
                    showToast(result.msg);
                }
            }
        }, RsltGetProfessionParams.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_profession);
        ((TextView) findViewById(com.faceunity.R.id.title)).setText("选择职业");
        this.professionList = (ListView) findViewById(R.id.listview);
        this.professionList.setOnItemClickListener(this);
        loadProfessions();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // professionAdapter exists only once the list has loaded; the tapped row's item supplies
        // the returned extras.
        ProfessionItem item = (ProfessionItem) this.professionAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("profession_id", item.profession_id);
        intent.putExtra("name", item.name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
