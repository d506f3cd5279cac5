/*
 * Holds the call records and their selection for the call detail list, and turns each record into
 * a row and a date header. The activity creates it empty, fills it through setItems and
 * setContacts, and compares getTotalCount with its own count. Selection lives on each CallRecord:
 * setAllSelected and the first-ticks pass set it directly, and each row gets click listeners built
 * with this adapter, its holder and its position. Rows and headers reuse recycled views through
 * holders kept in the view tags.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem;
import apps.arcapps.cleaner.feature.callsms.model.CallRecord;
import apps.arcapps.cleaner.feature.callsms.model.StringPair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Backs the sticky-header list: one row per CallRecord, grouped under headers derived from each
 * record's date.
 */
public final class CallDetailAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Replaced as a whole by setItems. It must not be null, because getCount, getView and both
     * header methods read it.
     */
    ArrayList<CallRecord> items;

    private Context context;
    /**
     * The activity passes itself here; it adds one to its count on true and takes one away on
     * false.
     */
    SelectionListener listener;
    private LayoutInflater inflater;
    private CallAndSmsItem.Type callType;

    private boolean logSelected;
    /**
     * Pairs of phone number and photo source read by getView; null until setContacts is called.
     */
    private ArrayList<StringPair> contacts;

    public CallDetailAdapter(Context context, ArrayList<CallRecord> items, CallAndSmsItem.Type callType,
                      SelectionListener listener, boolean logSelected, ArrayList<StringPair> contacts){
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.callType = callType;
        this.logSelected = logSelected;
        // When built with logSelected, every record passed in is ticked at once.
        applyInitialSelection();
        this.contacts = null;
    }

    /**
     * notifyDataSetChanged redraws the visible rows so they can match against the new contacts.
     */
    public final void setContacts(ArrayList<StringPair> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    /**
     * Only ever ticks: with logSelected false it leaves each record's flag as it was, so it never
     * unticks anything.
     */
    private void applyInitialSelection() {
        if(logSelected) {
            for (CallRecord item : items) {
                item.setSelected(true);
            }
        }
    }

    /**
     * Replaces the list and runs the first ticks again, so a screen opened all selected shows
     * every loaded call ticked.
     */
    public final void setItems(ArrayList<CallRecord> items) {
        this.items = items;
        applyInitialSelection();
        notifyDataSetChanged();
    }

    /**
     * Returns the new selected count for the caller: with 4 records, true gives 4 and false gives
     * 0.
     */
    public final int setAllSelected(boolean selected) {
        for (CallRecord item : items) {
            item.setSelected(selected);
        }
        notifyDataSetChanged();
        return selected ? items.size() : 0;
    }

    /**
     * Collects getId() of each selected record as a string, in list order. The result is an
     * empty array when nothing is selected.
     */
    public final String[] getSelectedIds() {
        ArrayList<String> ids = new ArrayList<>();
        for(CallRecord item : items) {
            if(item.getSelected()) {
                ids.add(String.valueOf(item.getId()));
            }
        }
        // Copied into an array sized to the number of matches, so the array has no empty slots.
        String[] values = new String[ids.size()];
        int count = 0;
        for(String item : ids) {
            values[count] = item;
            count++;
        }
        return values;
    }

    /**
     * Counts every row, selected or not; the activity ticks select-all when this equals its count.
     */
    public final int getTotalCount() {
        return items.size();
    }

    @Override
    public final View getHeaderView(int i, View view, ViewGroup viewGroup) {
        final HeaderHolder holder;
        String headerTitle;

        if(view == null) {
            view = inflater.inflate(R.layout.item_call_detail_section, viewGroup, false);
            holder = new HeaderHolder(view);
            view.setTag(holder);
        } else {
            holder = (HeaderHolder) view.getTag();
        }

        // After a month match the date needs at least three space-separated tokens, or time[2]
        // throws. Example: "March 5 2017" becomes the localized march string plus " 5 2017". The
        // first match wins, and dates without a month are shown as is.
        headerTitle = items.get(i).getDate();
        String [] time = headerTitle.split(" ");

        if (headerTitle.contains("January")) {
            holder.title.setText(context.getString(R.string.january) + " " + time[1] + " " +
                    time[2]);
        } else if (headerTitle.contains("Feb")) {
            holder.title.setText(context.getString(R.string.february) + " " + time[1] + " " +
                    time[2]);
        } else if (headerTitle.contains("Mar")) {
            holder.title.setText(context.getString(R.string.march) + " " + time[1] + " " +
                    time[2]);
        } else if (headerTitle.contains("Apr")) {
            holder.title.setText(context.getString(R.string.april) + " " + time[1] + " " +
                    time[2]);
        } else if (headerTitle.contains("May")) {
            holder.title.setText(context.getString(R.string.may) + " " + time[1] + " " +
                    time[2]);
        } else if (headerTitle.contains("Jun")) {
            holder.title.setText(context.getString(R.string.june) + " " + time[1] + " " +
                    time[2]);
        } else if (headerTitle.contains("Jul")) {
            holder.title.setText(context.getString(R.string.july) + " " + time[1] + " " +
                    time[2]);
        } else if (headerTitle.contains("Aug")) {
            holder.title.setText(context.getString(R.string.august) + " " + time[1] + " " +
                    time[2]);
        } else if (headerTitle.contains("Sep")) {
            holder.title.setText(context.getString(R.string.september) + " " + time[1] + " " +
                    time[2]);
        } else if (headerTitle.contains("Oct")) {
            holder.title.setText(context.getString(R.string.october) + " " + time[1] + " " +
                    time[2]);
        } else if (headerTitle.contains("Nov")) {
            holder.title.setText(context.getString(R.string.november) + " " + time[1] + " " +
                    time[2]);
        } else if (headerTitle.contains("Dec")) {
            holder.title.setText(context.getString(R.string.december) + " " + time[1] + " " +
                    time[2]);
        } else {
            holder.title.setText(headerTitle);
        }
        return view;
    }

    @Override
    public final long getHeaderId(int i) {
        // The date is parsed with the Date(String) constructor, so equal dates share one header.
        // A date it cannot parse throws IllegalArgumentException.
        return new Date(items.get(i).getDate()).getTime();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so an id only means something within the current list.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        final ItemHolder holder;

        if(view == null) {
            view = inflater.inflate(R.layout.item_call_detail, viewGroup, false);
            holder = new ItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }

        // Reset to the placeholder first, since a recycled row may still show an earlier contact's
        // photo.
        holder.contactIcon.setImageResource(R.drawable.icon_call_contact);

        // Show the photo of the first contact whose number matches, ignoring spaces and dashes
        if (contacts != null) {
            for(StringPair pair : contacts) {
                String key = pair.getFirst();

                key = key.replaceAll("\\s","");
                key = key.replace("-","");

                // Both sides are normalised the same way: "555 123-4567" and "5551234567" both
                // become "5551234567" and match.
                String itemKey = items.get(i).getNumber();
                itemKey = itemKey.replaceAll("\\s","");
                itemKey = itemKey.replace("-","");

                if(key.equals(itemKey)) {
                    // noFade() makes the photo replace the placeholder without a fade-in.
                    Picasso.with(context).load(pair.getSecond()).noFade().into(holder.contactIcon);
                    break;
                }
            }
        }

        holder.name.setText(items.get(i).getName());
        holder.number.setText(items.get(i).getNumber());
        holder.callTime.setText(items.get(i).getTime());

        // The type icon shows only for Type.ALL. getTypeIcon() is a drawable resource id, and 0 clears
        // the icon a recycled row may still show.
        if (callType != CallAndSmsItem.Type.ALL) {
            holder.callTypeIcon.setVisibility(View.GONE);
        } else {
            holder.callTypeIcon.setImageDrawable(items.get(i).getTypeIcon() == 0 ? null
                    : ContextCompat.getDrawable(
                        context, items.get(i).getTypeIcon()));
        }

        // New listeners are made on every bind, so a recycled view acts on its current position
        // and not the one it was first inflated for.
        view.setOnClickListener(new CallDetailItemClickListener(this, holder, i));

        holder.checkBox.setOnClickListener(new CallDetailCheckClickListener(this, holder, i));

        // Set after the listeners, and setChecked does not call an OnClickListener, so this only
        // redraws. A recycled checkbox always shows the current record's state.
        holder.checkBox.setChecked(items.get(i).getSelected());

        return view;
    }

    public class HeaderHolder {
        @BindView(R.id.call_section_title)
        TextView title;

        public HeaderHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class ItemHolder {
        @BindView(R.id.call_contact_icon)
        CircleImageView contactIcon;

        @BindView(R.id.call_name)
        TextView name;

        @BindView(R.id.call_number)
        TextView number;

        @BindView(R.id.call_time)
        TextView callTime;

        @BindView(R.id.call_type_icon)
        ImageView callTypeIcon;

        @BindView(R.id.call_checkbox)
        CheckBox checkBox;

        public ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * True means a row was ticked and false means it was unticked; the activity changes its count
     * by one either way.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean selected);
    }
}
