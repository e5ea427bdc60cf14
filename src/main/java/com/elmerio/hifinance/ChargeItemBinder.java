/*
 * Renders one recharge option row and starts payment when it is tapped. bindItem fills the texts
 * and builds the discount text with the original price struck through. It also shows or hides the
 * recommend badge and the extra activity line. Finally it sets a click listener that maps the
 * fragment's pay type to a RechargeHelper type code and calls recharge with the item's pay_id.
 * Only a result code of 1 is passed on, with its message, to the callback given to the
 * constructor.
 */
package com.elmerio.hifinance;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.base.Callback;
import com.elmerio.basemodule.bussinesshelper.RechargeHelper;
import com.elmerio.user.model.ChargeCoinListModel;
import com.elmerio.utils.ImageLoader;
import com.elmerio.utils.SpannableBuilder;
import com.zenrezo.vchat.R;

import java.util.regex.Pattern;

import me.drakeet.multitype.ItemViewBinder;

public class ChargeItemBinder extends ItemViewBinder {
    /**
     * Looks up each child view once per inflated row, so later binds of recycled rows need no tree
     * search.
     */
    public static class ChargeItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView, recommendView;
        private TextView termView, priceView, discountView, discountExtView;

        public ChargeItemViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            termView = (TextView) view.findViewById(R.id.tv_desc);
            discountView = (TextView) view.findViewById(R.id.tv_discount_desc);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            recommendView = (ImageView) view.findViewById(R.id.iv_recommend);
            discountExtView = (TextView) view.findViewById(R.id.tv_discount_ext);
        }
    }

    private ChargeCoinFragment.PayType payType;
    private Activity activity;
    private Callback callback;

    /**
     * callback may be null; a successful recharge is then not reported anywhere.
     */
    public ChargeItemBinder(Callback callback, Activity activity,final ChargeCoinFragment.PayType payType) {
        this.callback = callback;
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((ChargeItemViewHolder) holder, (ChargeCoinListModel.ChargeCoinItemModel) item);
    }

    protected void bindItem(ChargeItemViewHolder holder, final ChargeCoinListModel.ChargeCoinItemModel item) {
        holder.termView.setText(item.term_desc);

        // When price_prime is null the discount view's text is not set here at all.
        final String destSubStr = item.price_prime;
        if (destSubStr != null) {
            final String desc = item.price_desc;
            // Pattern.quote makes the price match literally, whatever symbols it contains.
            // Example: desc "was 30 now 18" with prime "30" splits into "was " and " now 18",
            // giving "was " + struck "30" + " now 18". If the prime ends desc, split drops the
            // trailing empty part and the plain-text branch is taken. If the prime occurs twice,
            // only the first two pieces are shown.
            String [] ss = desc.split(Pattern.quote(destSubStr));

            SpannableBuilder sb = SpannableBuilder.of("");
            if (ss == null || ss.length < 2) {
                sb.setText(item.price_desc);
            } else {
                sb.setText(ss[0]).setText(item.price_prime).addSpan(new StrikethroughSpan()).setText(ss[1]);
            }

            holder.discountView.setText(sb.build());
        }
        holder.priceView.setText(item.notice);
        holder.discountExtView.setText(item.activity_desc);
        // "1".equals avoids a null check; any other value, including null, hides the badge.
        holder.recommendView.setVisibility("1".equals(item.recommend) ? View.VISIBLE : View.GONE);
        // Visibility is set on every bind because rows are recycled and would otherwise keep the
        // previous item's state.
        holder.discountExtView.setVisibility(TextUtils.isEmpty(item.activity_desc) ? View.GONE : View.VISIBLE);

        ImageLoader.load(item.icon, holder.iconView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The codes differ from the enum ordinals (ali is ordinal 1 but code 1, wechat is
                // ordinal 0 but code 2), so the mapping must stay explicit.
                int type = 0;
                switch (payType) {
                    case ali:
                        type = 1;
                        break;
                    case wechat:
                        type = 2;
                        break;
                }

                RechargeHelper.recharge(activity, type, item.pay_id, new RechargeHelper.RechargeCallback() {
                    @Override
                    public void onResult(int resultCode, String message) {
                        if (resultCode == 1 && callback != null) {
                            callback.onSuccess(message);
                        }
                    }
                });
            }
        });
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row view itself.
     */
    protected ChargeItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_hi_vip_pay, parent, false);
        return new ChargeItemViewHolder(v);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }
}
