/*
 * Lets the user pick between one and five interest tags from groups loaded from the server, then
 * saves them to the profile. The initial selection comes from the cached UserInfoModel.
 * loadInterests builds the adapter over the same selection list, and onChildClick changes that
 * list and refreshes the adapter. save sends the ids joined by commas. On success it writes the
 * names back into the cached model and finishes with RESULT_OK.
 */
package com.elmerio.ui.activity;

import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elmerio.logic.biz.BizManager;
import com.elmerio.logic.httpresult.account.RsltGetInterestParams;
import com.elmerio.logic.httpresult.account.RsltUpdateUserInfoParams;
import com.elmerio.model.ApiUrls;
import com.elmerio.model.item.InterestChildItem;
import com.elmerio.model.item.InterestGroupItem;
import com.elmerio.model.prefs.AppPrefs;
import com.elmerio.model.request.InterestParams;
import com.elmerio.model.trackstate.UserIdParams;
import com.elmerio.user.model.UserInfoModel;
import com.elmerio.user.model.UserInfoModel.InterestItem;
import com.elmerio.utils.Logger;
import com.elmerio.utils.TokenStore;
import com.elmerio.utils.ToastUtil;
import com.network.model.BaseRsltParams;
import com.network.model.listener.ResultCallback;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

public class InterestActivity extends ExpandableListActivity {

	private InterestExpandableAdapter interestAdapter;

	/**
	 * The same instance is handed to the adapter, so after notifyDataSetChanged the adapter works
	 * from the updated ids.
	 */
	private final ArrayList<Integer> selectedInterestIds = new ArrayList<Integer>();
	
	private TextView saveView;
	
	/**
	 * Searches every group's children in turn and returns "" when the id is not in the loaded
	 * list; it needs interestAdapter to exist, which happens only after loadInterests succeeds.
	 */
	private String getInterestName(int intereestId) {
		List<InterestGroupItem> groups = interestAdapter.getGroups();
		for (int i = 0, g = groups.size(); i < g; i++) {
			ArrayList<InterestChildItem> children = groups.get(i).list;
			for (int j = 0, c = children.size(); j < c; j++) {
				if (children.get(j).id == intereestId) {
					return children.get(j).name;
				}
			}
		}
		
		return "";
	}

	private void loadInterests() {
		UserIdParams obj = new UserIdParams();
		// Falls back to user id 0 when none is stored.
		obj.user_id = AppPrefs.getInstance().getInt("user_id", 0);
		obj.access_token = TokenStore.getAccessToken();

		BizManager.getInstance().request(ApiUrls.interestListUrl, obj,
				new ResultCallback() {
					@Override
					public void onResult(final BaseRsltParams result) {
						// A null result is only logged; the list stays empty.
						if (result != null) {
							if (result.status > 0) {
								final RsltGetInterestParams params = (RsltGetInterestParams) result;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Built on the UI thread, after the selection ids are
										// already loaded, so expandSelectedGroups can find them.
										interestAdapter = new InterestExpandableAdapter(
												InterestActivity.this,
												params.data,
												selectedInterestIds);
										setListAdapter(interestAdapter);
										
										// 展开有选中的分组
										expandSelectedGroups();
									}
								});
							} else {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(InterestActivity.this,
												result.msg, Toast.LENGTH_SHORT)
												.show();
									}
								});
							}
						} else {
							Logger.error("InterestActivity",
									"getUserInfo fail: params == null");
						}
					}
				}, RsltGetInterestParams.class);
	}
	
	private void expandSelectedGroups() {
		if (selectedInterestIds.size() == 0) {
			return;
		}
		
		List<InterestGroupItem> groups = interestAdapter.getGroups();
		for (int i = 0, g = groups.size(); i < g; i++) {
			ArrayList<InterestChildItem> children = groups.get(i).list;
			for (int j = 0, c = children.size(); j < c; j++) {
				// The break stops at the first selected child, so each group is expanded at most
				// once.
				if (selectedInterestIds.contains(children.get(j).id)) {
					getExpandableListView().expandGroup(i);
					break;
				}
			}
		}
	}

	public void back(View v) {
		finish();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Logger.infoWithTag("InterestActivity", "GroupPosition is "
				+ groupPosition);
		Logger.infoWithTag("InterestActivity", "ChildPosition is"
				+ childPosition);
		InterestChildItem item = (InterestChildItem) interestAdapter.getChild(
				groupPosition, childPosition);
		Logger.infoWithTag("InterestActivity", "Child id is: " + item.id);

		// Toggles the tapped tag while keeping between 1 and 5 selected. For example, with only id
		// 3 selected, tapping 3 shows a toast and keeps it, and with five selected a sixth is
		// refused.
		if (selectedInterestIds.contains(item.id)) {
			if (selectedInterestIds.size() > 1) {
				// The cast selects remove(Object); a plain int would call remove(int index) and
				// remove by position.
				selectedInterestIds.remove((Integer) item.id);
			} else {
				ToastUtil.show("您至少要选择一个标签");
				return false;
			}
		} else {
			if (selectedInterestIds.size() < 5) {
				selectedInterestIds.add(item.id);
			} else {
				ToastUtil.show("您最多选择5个标签，请不要贪多哦");
				return false;
			}
		}
		interestAdapter.notifyDataSetChanged();
		saveView.setEnabled(true);

		// Returning false marks the click as not consumed, in every branch.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_interest);
		TextView titleView = (TextView) findViewById(com.faceunity.R.id.title);
		titleView.setText(R.string.interest);
		
		saveView = (TextView) findViewById(R.id.save);
		saveView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				save(v);			
			}
		});

		UserInfoModel userInfo = UserInfoModel
				.readModel(UserInfoModel.class);
		if (userInfo != null && userInfo.interestlist != null) {
			for (int i = 0, l = userInfo.interestlist.size(); i < l; i++) {
				// Cached ids are strings and are parsed to int, so Integer.parseInt throws on any
				// non-numeric id.
				selectedInterestIds
						.add(Integer.parseInt(userInfo.interestlist.get(i).id));
			}
		}

		// Runs after the selection is filled, so the adapter and group expansion see the cached
		// choices.
		loadInterests();
	}
	
	public void save(View v) {
		InterestParams param = new InterestParams();
		param.access_token = TokenStore.getAccessToken();
		param.user_id = AppPrefs.getInstance().getInt("user_id", 0);
		final List<InterestItem> interests = new ArrayList<UserInfoModel.InterestItem>();
		// Joins the ids in selection order; for example, [4, 12, 7] becomes "4,12,7".
		StringBuilder sb = new StringBuilder("");
		for (Integer interestId : selectedInterestIds) {
			InterestItem item = new InterestItem();
			item.id = interestId + "";
			item.name = getInterestName(interestId);
			interests.add(item);
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(interestId);
		}
		
		param.interestlist = sb.toString();

		BizManager.getInstance().request(ApiUrls.updateInfoUrl, param,
				new ResultCallback() {

					@Override
					public void onResult(final BaseRsltParams params) {
						if (params != null) {
							if (params.status > 0) {
								// Success needs both status > 0 and data.result == 1; other
								// results show modify_fail or the server message.
								if (((RsltUpdateUserInfoParams) params).data.result == 1) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											// Re-reads the cached model at save time and replaces
											// only its interestlist before saving it.
											UserInfoModel userInfo = UserInfoModel.readModel(UserInfoModel.class);
											if (userInfo != null) {
												userInfo.interestlist = interests;
												userInfo.saveModel();
											}
											
											setResult(RESULT_OK);
											InterestActivity.this.finish();
										}
									});
								} else {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(InterestActivity.this, R.string.modify_fail,
													Toast.LENGTH_SHORT).show();
										}
									});
								}
							} else {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(InterestActivity.this,
												params.msg, Toast.LENGTH_SHORT)
												.show();
									}
								});
							}
						} else {
							Logger.error("InterestActivity",
									"getUserInfo fail: params == null");
						}
					}
				}, RsltUpdateUserInfoParams.class);
	}
}
