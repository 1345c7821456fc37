package com.bralator.beautycamera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Three fixed rows: language, localization and acknowledgments. Rows have no data objects, so
 * getItem is null and every id is 0.
 */
final class LanguageSettingAdapter extends BaseAdapter {
	
	final LanguageSettingActivity activity;
	
    private Context context;
    /**
     * count starts at 0, which keeps the list empty until resetCount sets it to 3.
     */
    private int count;

    public LanguageSettingAdapter(LanguageSettingActivity languageSettingActivity, Context c) {
    	activity = languageSettingActivity;
        context = c;
    }

    public final void resetCount() {
    	count = 3;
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
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		LanguageSettingViewHolder holder;
		View v = convertView;// Initialise our View variable
		
		if(convertView==null){
			// Instantiate our ViewHolder.
		    holder = new LanguageSettingViewHolder(this);
		    // Inflate our View from the template.
		    v = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.list_item_subtitle, null);
		    // Get a handle on our items
	        TextView text = (TextView) v.findViewById(R.id.title_text);
		    TextView text2 = (TextView) v.findViewById(R.id.detail_text);
		    ImageView image = (ImageView) v.findViewById(R.id.list_item_image);

		    // This list shows no icons. The image is hidden once at inflate time, and recycled
		    // rows keep it hidden.
		    image.setVisibility(View.GONE);
		    
		    // Set the fields in our ViewHolder
		    holder.title = text;
		    holder.detail = text2;

		    // Tell our View to store our ViewHolder in the tag field. Bind it to the view.
		    v.setTag(holder);
		} else {
	        // View is already available, just fetch the holder.
	        holder = (LanguageSettingViewHolder) convertView.getTag();
		}

	    // Positions must match the cases in LanguageSettingItemListener.
	    switch (position) {
	      case 0: {
	  	    holder.title.setText(context.getString(R.string.page02language));
	  	    holder.detail.setText(context.getString(R.string.page02languagesub));
	    	break;
	      }
	      case 1: {
		  	    holder.title.setText(context.getString(R.string.page02localization));
		  	    holder.detail.setText(context.getString(R.string.page02localizationsub));
	    	break;
	      }
	      case 2: {
		  	    holder.title.setText(context.getString(R.string.acknowledgments));
		  	    // getText keeps any styled markup in the string resource, which getString would
		  	    // drop.
		  	    holder.detail.setText(context.getText(R.string.acknowledgments_sub));
	    	break;
	      }
	      default:
	  		break;
	    }

		return v;
	}

}
