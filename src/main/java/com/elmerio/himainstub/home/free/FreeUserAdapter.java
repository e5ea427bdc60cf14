/*
 * Binds each UserProfileEntity to a list row with avatar, name, signature, call status, a tease
 * count and a video button. onCreateViewHolder inflates the row and caches its views in a
 * FreeUserHolder, and onBindViewHolder casts the item and fills the row through bindItem. Button
 * clicks go to the optional FreeUserClickListener given at construction. The button's label and
 * background follow call_ability, while the status dot and text come from the entity's canCall and
 * callStatusDesc.
 */
package com.elmerio.himainstub.home.free;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.hiview.PointView;
import com.elmerio.hiview.SexTextView;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import me.drakeet.multitype.ItemViewBinder;

public class FreeUserAdapter extends ItemViewBinder{

	public static final String TAG = "b";

	protected FreeUserHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
		View itemView = inflater.inflate(R.layout.item_home_fragment_free, parent, false);
		FreeUserHolder holder = new FreeUserHolder(itemView);
		return holder;
	}

	/**
	 * Runs on every bind, recycled rows included, so each view that differs between entities is
	 * set on every call; both branches of the call_ability check set text and background for that
	 * reason.
	 */
	protected void bindItem(FreeUserHolder holder, UserProfileEntity entity){
		ImageLoader.load(entity.getCover(), holder.avatar);
		holder.name.setText(entity.getNick_name());
		holder.signature.setText(entity.getSignatureFroShow());
		holder.setCallState(entity);
		// The label is formatted even when tease_count is null or empty, but the next line hides
		// it in that case.
		holder.talkCount.setText(String.format("被撩%s次", entity.tease_count));
		holder.talkCount.setVisibility(TextUtils.isEmpty(entity.tease_count) ? View.GONE : View.VISIBLE);
		// A fresh listener replaces the one left by the row's previous entity, so a recycled row
		// always calls back with the entity it now shows.
		holder.videoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "onClick: "+entity.getNick_name());
				// listener is null when the no-argument constructor was used; a click then only
				// logs.
				if(listener != null){
					listener.onCallClick(entity);
				}
			}
		});
		// The button stays clickable when call_ability isn't 1; only its text and background
		// change, and refusing the call is left to the listener.
		if (entity.getCall_ability() !=1) {
			holder.videoButton.setText("正在视频中...");
			holder.videoButton.setBackgroundResource(R.drawable.free_btn_bg_disable);
		}else {
			holder.videoButton.setText("马上开撩");
			holder.videoButton.setBackgroundResource(R.drawable.free_btn_bg);
		}
	}


	@Override
	protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
		// The casts rely on this binder being registered for UserProfileEntity items and on
		// onCreateViewHolder building FreeUserHolder instances.
		bindItem((FreeUserHolder) viewHolder,
				(UserProfileEntity) item);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater,
												 ViewGroup parent) {
		return createHolder(inflater, parent);
	}

	/**
	 * Looks up each child view once per inflated row, so binding doesn't search the view tree
	 * again.
	 */
	public static class FreeUserHolder extends RecyclerView.ViewHolder{
		/**
		 * ARGB colours parsed once per holder; setCallState picks onlineColor when canCall is true
		 * and busyColor otherwise.
		 */
		public int onlineColor = Color.parseColor("#FF21FF61");
		public int busyColor = Color.parseColor("#FFE72553");
		private ImageView avatar;
		private PointView point;
		private TextView statusText;
		private SexTextView sexAge;
		private TextView signature;
		private TextView name;
		private TextView talkCount;
		private Button videoButton;

		public FreeUserHolder(View itemView) {
			super(itemView);
			avatar = (ImageView)itemView.findViewById(R.id.iv_avatar);
			point =(PointView) itemView.findViewById(R.id.point);
			statusText = (TextView) itemView.findViewById(R.id.tv_status);
			sexAge = (SexTextView)itemView.findViewById(R.id.tv_sex_age);
			signature = (TextView)itemView.findViewById(R.id.tv_signature);
			name = (TextView)itemView.findViewById(R.id.tv_name);
			talkCount = (TextView) itemView.findViewById(R.id.tv_talk_count);
			videoButton = (Button)itemView.findViewById(R.id.btn_video_request);
		}

		/**
		 * The dot and status text follow canCall and callStatusDesc, which are separate from the
		 * call_ability check that drives the button.
		 */
		public void setCallState(UserProfileEntity entity){
			point.setColor(entity.canCall() ? onlineColor : busyColor);
			statusText.setText(entity.callStatusDesc());
		}
	}

	private FreeUserClickListener listener;

	public FreeUserAdapter(FreeUserClickListener listener) {
		super();
		this.listener = listener;
	}

	public FreeUserAdapter() {
		super();
	}

	public interface FreeUserClickListener{
		void onCallClick(UserProfileEntity entity);
	}
}
