/*
 * Binds ShowItem objects to rows of the item_view layout for a list. getView reuses the row view
 * the list passes back when there is one, otherwise it inflates a new one, then copies eight of
 * the item's text fields into the matching TextViews.
 */
package de.garravex.aetimeworkapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class UsersAdapter extends ArrayAdapter<ShowItem> {
    public UsersAdapter(Context context, ArrayList<ShowItem>  items) {
        // Resource 0 works here only because getView is overridden and does all inflation itself.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        ShowItem item = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // attachToRoot is false so the list adds the row itself, while parent still supplies
            // the layout params.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_view, parent, false);
        }

        // Lookup view for data population
        TextView TextViewPersId = convertView.findViewById(R.id.TextViewPersId);
        TextView textViewTimeStart = convertView.findViewById(R.id.textViewTimeStart);
        TextView textViewOrt = convertView.findViewById(R.id.textViewOrt1);
        TextView textViewTextStart = convertView.findViewById(R.id.textViewTextStart);
        TextView textViewTimeEnd = convertView.findViewById(R.id.textViewTimeEnd);
        TextView textViewQty1 = convertView.findViewById(R.id.textViewQty1);
        TextView textViewTextEnd = convertView.findViewById(R.id.textViewTextEnd);
        TextView textViewTimeTotal = convertView.findViewById(R.id.textViewTimeTotal);

        TextViewPersId.setText(item.strPersId);
        textViewTimeStart.setText(item.strTimeStart);
        textViewOrt.setText(item.strLocation);
        textViewTextStart.setText(item.strStartText);
        textViewTimeEnd.setText(item.strTimeEnd);
        textViewTextEnd.setText(item.strEndText);
        textViewQty1.setText(item.strQty1);
        textViewTimeTotal.setText(item.strTimeTotal);

        // Return the completed view to render on screen
        return convertView;
    }
}
