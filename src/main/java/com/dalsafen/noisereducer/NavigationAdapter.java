/*
 * Fills the drawer list of ImageEditingActivity from parallel arrays of icon resources and titles.
 * The count comes from titles, so icons needs at least as many entries. Position 0 uses a header
 * layout and every other position a list-item layout, declared as two view types so each recycled
 * row keeps its kind. Each bind sets the position as the id of the row layout, icon and title, and
 * attaches a NavigationItemClickListener that switches on that id.
 */
package com.dalsafen.noisereducer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NavigationAdapter extends BaseAdapter {

	final ImageEditingActivity activity;
	Context context;
	String[] titles;
	int[] icons;
	private LayoutInflater inflater;

	public NavigationAdapter(final ImageEditingActivity act, Context context,
			int[] icons, String[] title) {
		this.activity = act;
		this.context = context;
		this.icons = icons;
		this.titles = title;
		inflater = (LayoutInflater) context
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the header at position 0 and every later row is type 1, matching the two types
		// from getViewTypeCount.
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NavigationViewHolder holder;
		if(convertView == null){
	        
	        holder = new NavigationViewHolder(this);
	        View v;
	       // The layout is chosen at inflation time; the list reuses a view only for a position of
	       // the same view type, so a reused view already has the right layout.
	       if(position==0)
	       {
	    	
	    	v = inflater.inflate(R.layout.navigation_header, null);
	    	holder.iconView = (ImageView) v.findViewById(R.id.image_icon);
	        holder.titleView = (TextView) v.findViewById(R.id.title_text);
            holder.itemLayout=(LinearLayout) v.findViewById(R.id.linear_main);
			 
	       }else{
	    	   v = inflater.inflate(R.layout.navigation_listitem, null);
	    	   holder.iconView = (ImageView) v.findViewById(R.id.image_icon);
		       holder.titleView = (TextView) v.findViewById(R.id.title_name);
               holder.itemLayout=(LinearLayout) v.findViewById(R.id.linear_main);
				
	       }
	       v.setTag(holder);
	       convertView = v;
		}
	   else
	        holder = (NavigationViewHolder)convertView.getTag();
		
		 // The position becomes the view id because NavigationItemClickListener picks its action
		 // from v.getId(); the row at position 3 gets id 3, and the header gets id 0.
		 holder.itemLayout.setId(position);
		 holder.iconView.setId(position);
		 holder.titleView.setId(position);
		 holder.iconView.setImageResource(icons[position]);
		 holder.titleView.setText(titles[position]);
		 // A new listener is made on every bind; it holds only the adapter, since the position
		 // travels in the view id.
		 holder.itemLayout.setOnClickListener(new NavigationItemClickListener(this));
		
		 
		return convertView;
	}

	
	

	
}
