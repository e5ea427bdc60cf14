/*
 * Binds UserProfileEntity items to rows with a rounded avatar, distance, gender and age, name,
 * signature and an online or busy icon, and tapping a row opens that profile. An optional
 * LocationInfo set through setLocation puts a city name before the distance. The showDistance flag
 * from the constructor decides whether the distance line is visible. The Context used for image
 * loading and navigation comes from the rows inflated in createHolder, and RecyclerView always
 * creates a holder before binding it.
 */
package com.elmerio.himainstub.home.nearby;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.hiview.SexTextView;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.logic.location.LocationInfo;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.utils.ImageLoader;
import com.zenrezo.vchat.R;

import me.drakeet.multitype.ItemViewBinder;

public class NearbyAdapter extends ItemViewBinder {
	/**
	 * Overwritten with each newly inflated row's context; bindItem and the click listener depend
	 * on createHolder having run first.
	 */
	private Context context;
	/**
	 * Null until setLocation is called; after that, bound rows get the city prefix.
	 */
	private LocationInfo location;
	private boolean showDistance;

	public NearbyAdapter(boolean showDistance) {
		super();
		this.showDistance = showDistance;
	}

	protected NearbyHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
		View itemView = inflater.inflate(R.layout.item_hi_homepage_nearby, parent, false);
		NearbyHolder holder = new NearbyHolder(itemView);
		this.context = itemView.getContext();
		return holder;
	}

	protected void bindItem(NearbyHolder holder, final UserProfileEntity entity){
		ImageLoader.load(context, entity.getCover(), 5, true, holder.avatar);
		String distance;
		// With no location the distance is shown alone, such as "1.2km"; with a location whose
		// city name is "Shenzhen" it becomes "Shenzhen 1.2km".
		if (location == null){
			distance = entity.getDistance();
		}else {
			distance = String.format("%s %s", location.getCityName(), entity.getDistance());
		}
		holder.distance.setText(distance);
		holder.sexAge.setGender(entity.getSex());
		holder.sexAge.setText(entity.getAge());
		holder.name.setText(entity.getNick_name());
		// The distance text is still set when showDistance is false; the view is only hidden.
		holder.distance.setVisibility(showDistance ? View.VISIBLE : View.GONE);
		holder.signature.setText(entity.getSignatureFroShow());
		// The icon follows canCall, with the online drawable when true and the busy one otherwise.
		holder.stateIcon.setImageResource(entity.canCall() ? R.drawable.hi_userlist_online : R.drawable.hi_userlist_busy);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProfileNavigator.openProfile(context, entity.getUser_id());
			}
		});
	}

	/**
	 * Takes effect on the next bind only; nothing here notifies the list, so rows already on
	 * screen keep their old text until they are rebound.
	 */
	public void setLocation(LocationInfo location) {
		this.location = location;
	}

	@Override
	protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
		bindItem((NearbyHolder) viewHolder,
				(UserProfileEntity) item);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater,
												 ViewGroup parent) {
		return createHolder(inflater, parent);
	}

	public static class NearbyHolder extends RecyclerView.ViewHolder{
		public ImageView avatar;
		public TextView name;
		public SexTextView sexAge;
		public TextView distance;
		public TextView signature;
		public ImageView stateIcon;

		public NearbyHolder(View itemView) {
			super(itemView);
			avatar = itemView.findViewById(R.id.iv_avatar);
			name = itemView.findViewById(R.id.tv_name);
			sexAge = itemView.findViewById(R.id.tv_sex_age);
			distance = itemView.findViewById(R.id.tv_distance);
			signature = itemView.findViewById(R.id.tv_signature);
			stateIcon = itemView.findViewById(R.id.tv_user_state);
		}
	}
}
