/*
 * Supplies the settings list rows. Position 0 is a non-clickable section heading, and later
 * positions are icon rows: feedback, share, language, rate, version and developer console. The row
 * count is not derived from data; the owner sets it, and SettingItemClickListener switches it
 * between 6 and 7 to hide or show the developer row. Two view types keep heading and item layouts
 * in separate recycle pools, so a reused view carries a holder of the matching shape.
 */
package com.bralator.beautycamera;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralator.util.AppInfo;

final class SettingAdapter extends BaseAdapter {

	final SettingActivity activity;
	
    private Context context;
    private SharedPreferences preferences;
    /**
     * Starts at 0, so the list is empty until setCount is called.
     */
    private int count;

    public SettingAdapter(SettingActivity aSettingActivity, Context c) {
        this.activity = aSettingActivity;
    	context = c;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Inject SharedPreferences. */
    public final void setPreferences(SharedPreferences prefs) {
        this.preferences = prefs;
    }

    public final void setCount(int val) {
    	count = val;
    }

	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so the id a click listener receives equals the row
		// index.
		return position;
	}

	@Override
	public final boolean isEnabled(int position) {
		// Disabling the heading means clicks arrive only for positions 1 and up.
		if(position==0)
			return false;
		else
			return true;
	}

    @Override
    public final int getItemViewType(int position) {
        return (position == 0) ? 0 : 1;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		SettingViewHolder holder;
		View v = convertView;// Initialise our View variable
		
		if (v == null) {
			// Instantiate our ViewHolder.
			holder = new SettingViewHolder(this);
			// The type decides the layout. Heading holders get only a title, while item holders
			// also get detail and icon.
			if (getItemViewType(position) == 0) {
	            v = LayoutInflater.from(context).inflate(
	            		R.layout.list_section_head, null);
	            TextView title = (TextView) v.findViewById(R.id.list_section_title);
	            holder.title = title;
			}
			else if (getItemViewType(position) == 1) {
			    // Inflate our View from the template.
			    v = LayoutInflater.from(context).inflate(R.layout.list_item_subtitle, null);
			    // Get a handle on our items
		        TextView text = (TextView) v.findViewById(R.id.title_text);
			    TextView text2 = (TextView) v.findViewById(R.id.detail_text);
			    ImageView image = (ImageView) v.findViewById(R.id.list_item_image);

			    // Set the fields in our ViewHolder
			    holder.title = text;
			    holder.detail = text2;
			    holder.icon = image;
			}
		    // Tell our View to store our ViewHolder in the tag field. Bind it to the view.
		    v.setTag(holder);
		} else {
			 // The cast holds because, with two view types, the ListView passes back only views of
			 // this position's type.
			 holder = (SettingViewHolder) v.getTag();
		}

		// Positions must line up with SettingItemClickListener's cases. Case 0 touches only the
		// title because heading holders have no detail or icon.
		switch (position) {
		case 0:
			holder.title.setText(activity.getString(R.string.other_setting));
			break;
		case 1:
			holder.title.setText(activity.getString(R.string.feedback));
			holder.detail.setText(activity.getString(R.string.mail_support));
			holder.detail.setVisibility(View.VISIBLE);

			holder.icon.setImageResource(R.drawable.icon_email);
			break;
		case 2:
			holder.title.setText(context.getString(R.string.share_title));
			holder.detail.setText(activity.getString(R.string.share_text));
			holder.detail.setVisibility(View.VISIBLE);

			holder.icon.setImageResource(R.drawable.icon_share);
			break;
		case 3:
			holder.title.setText(context.getString(R.string.language_translation));
			holder.detail.setText(activity.getString(R.string.language_translation_sub));
			holder.detail.setVisibility(View.VISIBLE);

			holder.icon.setImageResource(R.drawable.icon_language);
			break;
		case 4:
			holder.title.setText(context.getString(R.string.rate_title));
			holder.detail.setText(context.getString(R.string.give_5star));
			holder.icon.setImageResource(R.drawable.icon_rate);
			break;
		case 5:
			holder.title.setText(context.getString(R.string.version_title));
			// The detail is the current_text string, a colon, then the installed version name.
			holder.detail.setText(activity.getString(R.string.current_text) + ":"
					+ AppInfo.getVersionName(context));
			holder.detail.setVisibility(View.VISIBLE);
			
			holder.icon.setImageResource(R.drawable.icon_info);
			break;
		case 6:
			// This row exists only while the count is 7, that is, with debug enabled.
			holder.title.setText("Developer Console");
			holder.detail.setText("used by developers to debug");
			holder.icon.setImageResource(R.drawable.icon_info);
			break;
		default:
			break;
		}

		return v;
	}

}
