package ch.clickon.apps.mwceasy.ui.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;
import ch.clickon.apps.mwceasy.ui.widgets.AnimatingImageView;
import ch.clickon.apps.mwceasy.utils.AsyncImageDownloader;
import ch.clickon.apps.mwceasy.utils.Utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Adapter for a visitor list with letter section rows mixed in. Rows with ui type 1 are section
 * labels and every other row is a visitor. Sections are built once in the constructor from the
 * list as it is then, so later list changes do not update them.
 */
public class VisitorsAdapter extends ArrayAdapter<Visitor> implements SectionIndexer {

    private static final String TAG = VisitorsAdapter.class.getSimpleName();

    private static final int TYPES_COUNT = 2;

    private final Context  context;
    protected AsyncImageDownloader downloader;

    private List<Visitor> items;
    private LayoutInflater inflater;
    private int itemViewId;
    private int sectionViewId;

    private CompoundListener listener;

    private VisitorsRepository visitorsRepository;
    /**
     * These three maps are filled by initSectionScrollIndexer. sectionList maps a label's adapter
     * position to its letter. positionsForSection maps a section index to that position.
     * sectionPositions maps every adapter position to its section index.
     */
    public LinkedHashMap<Integer, String> sectionList = new LinkedHashMap<>();
    public HashMap<Integer, Integer> sectionPositions = new HashMap<>();
    public HashMap<Integer, Integer> positionsForSection = new HashMap<>();

    public VisitorsAdapter(Context context, int resource, int sectionResourceId, List<Visitor> items, VisitorsRepository visitorsRepository) {
        super(context, resource, items);

        this.context = context;
        this.items = items;
        this.itemViewId = resource;
        this.sectionViewId = sectionResourceId;

        this.visitorsRepository = visitorsRepository;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //initialize image downloader
        EventsApp application = (EventsApp) context.getApplicationContext();
        if (application != null) {
            downloader = application.getImageDownloader();
        }

        // Labels are inserted only when the list has none at all. A list that already has some
        // labels is used as given.
        if (isMissingSectionLabels()) {
            initSectionLabelIndexer();
        }

        // This must run after the labels are inserted, because the maps store positions in the
        // final list.
        initSectionScrollIndexer();
    }

    /**
     * Check if items has section labels constructed
     * Check is for the first label found in the items list
     * @return true if label is missing
     */
    private boolean isMissingSectionLabels() {
        boolean missing = true;
        for (Visitor item : items) {
            // ui type 1 marks a section label
            if (item.getUiType() == 1) {
                missing = false;
                break;
            }
        }
        return missing;
    }

    /**
     * This method will construct new items without provided sections
     * section will be created and inserted where needed,
     * holding the upper case first letter of the visitor title
     */
    private void initSectionLabelIndexer() {
        // Starts empty, so the first visitor with a title always gets a label.
        String currentFirstChar = "";

        for (int i = 0; i < items.size(); i++) {
            Visitor item = items.get(i);
            String firstName = item.getFirstName();
            String lastName = item.getLastName();
            //title representation of visitor, constructed from first and last name
            String targetName = visitorsRepository.constructTitle(firstName, lastName);
            if (targetName != null && !targetName.isEmpty()) {
                String firstChar = targetName.substring(0, 1).toUpperCase();
                if (!currentFirstChar.equals(firstChar)) {
                    currentFirstChar = firstChar;
                    Visitor newSectionVisitor = new Visitor();
                    newSectionVisitor.setUiType(1);
                    newSectionVisitor.setTitle(currentFirstChar);

                    // This inserts into the same list passed to the constructor, so the caller's
                    // list gains the label rows. The visitor moves to i + 1 and is visited again
                    // on the next pass, but its letter now equals currentFirstChar, so no second
                    // label is added.
                    items.add(i, newSectionVisitor);
                }
            }
        }
    }

    /**
     * This method will set the sections list indexer
     * Sections initialized as hash maps
     */
    private void initSectionScrollIndexer() {

        if (items != null && items.size() > 0) {

            // Example: [label "A", Anna, Alex, label "B", Ben] gives sectionList {0:"A", 3:"B"},
            // positionsForSection {0:0, 1:3} and sectionPositions {0:0, 1:0, 2:0, 3:1, 4:1}.
            for (int i = 0; i < items.size(); i++) {
                Visitor item = items.get(i);
                String firstChar = getFirstChar(item);
                // A section starts at the first row whose letter has not been seen yet. Every
                // later row is counted in the last section added.
                if (!sectionList.containsValue(firstChar)) {
                    sectionList.put(i, firstChar);
                    positionsForSection.put(sectionList.size()-1, i);
                }
                sectionPositions.put(i, sectionList.size()-1);
            }
        }
    }

    /**
     * Helper method to get the first letter of visitor name title
     * depending on items UI view type
     * @param item visitor or section item
     * @return first letter of the title, or empty string
     */
    private String getFirstChar(Visitor item) {
        String sectionTitle;
        switch (item.getUiType()) {
            case 0:
                String firstName = item.getFirstName();
                String lastName = item.getLastName();
                String targetName = visitorsRepository.constructTitle(firstName, lastName);
                // Visitor letters are taken upper case, the same as inserted labels.
                if (!(targetName == null || targetName.isEmpty())) {
                    sectionTitle = targetName.substring(0, 1).toUpperCase();
                } else {
                    sectionTitle = "";
                }
                break;
            case 1:
                sectionTitle = item.getTitle();
                break;
            default:
                sectionTitle = "";
                break;
        }
        return sectionTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Visitor visitor = getItem(position);

        // The row layout must agree with getItemViewType, so a recycled convertView always comes
        // from the same layout and holds the matching ViewHolder.
        switch (visitor.getUiType()) {
            case 1:
                view = getSectionView(visitor, convertView, parent);
                break;

            case 0:
            default:
                view = getVisitorView(visitor, convertView, parent);
                break;
        }
        return view;
    }

    public View getSectionView(Visitor item, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(sectionViewId, parent, false);

            holder = new ViewHolder();
            // A section row's holder has only a title, so it must never be bound as a visitor row.
            holder.title = (TextView) convertView.findViewById(R.id.section_title);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder.title != null) {
            holder.title.setText(item.getTitle());
        }

        return convertView;
    }

    public View getVisitorView(Visitor item, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(itemViewId, parent, false);

            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.visitor_title);
            holder.plusCount = (TextView) convertView.findViewById(R.id.visitor_plus_guests);
            holder.description = (TextView) convertView.findViewById(R.id.visitor_description);
            holder.thumb = (ImageView) convertView.findViewById(R.id.visitor_thumb);
            holder.compound = (CompoundButton) convertView.findViewById(R.id.visitor_compound_button);

            convertView.setTag(holder);

            //compound button should listen the clicks
            holder.compound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCompoundClicked((CompoundButton) view);
                }
            });

        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        //FirstName LastName as title / ex. "John Doe"
        if (holder.title != null) {
            String title = visitorsRepository.constructTitle(item.getFirstName(), item.getLastName());
            holder.title.setText(title);
        }

        if (holder.plusCount != null) {
            // The plus-count line shows only when extra guests were invited. It shows the arrived
            // count when at least one arrived, and the not-arrived text otherwise.
            if(item.getPlusInvited() > 0) {
                holder.plusCount.setVisibility(View.VISIBLE);

                int plusArrived = item.getPlusArrived();
                if (plusArrived > 0) {
                    String countText = context.getString(R.string.invited_arrived, plusArrived);
                    holder.plusCount.setText(countText);
                } else {
                    holder.plusCount.setText(R.string.invited_not_arrived);
                }

            } else {
                holder.plusCount.setVisibility(View.GONE);
            }
        }

        if (holder.description != null) {
            String description = item.getDescription();
            if (description != null && !description.isEmpty()) {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(description);
            } else {
                holder.description.setVisibility(View.GONE);
            }
        }

        if (holder.thumb != null) {
            setImageThumb(holder.thumb, item);
        }

        if (holder.compound != null) {
            setCompoundButton(holder.compound, item);
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        Visitor visitor = getItem(position);
        int type;

        // Any ui type other than 1 counts as a visitor row, the same as in getView.
        switch (visitor.getUiType()) {
            case 1:
                type = 1;
                break;

            case 0:
            default:
                type = 0;
                break;
        }

        return type;
    }


    @Override
    public int getViewTypeCount() {
        // This must cover the types 0 and 1 returned by getItemViewType.
        return TYPES_COUNT;
    }


    @Override
    public boolean isEnabled(int position) {
        // Section labels cannot be clicked.
        return (getItem(position).getUiType() != 1);
    }

    private void setImageThumb(ImageView imageView, Visitor item) {
        boolean isSet = false;

        String url = item.getImageThumb();
        if (url != null && Utils.isUrl(url)) {
            if (downloader != null) {
                // A valid thumbnail url requires the thumb view to be an AnimatingImageView.
                AnimatingImageView imageThumb = (AnimatingImageView) imageView;
                downloader.loadImage(url, imageThumb);
                isSet = true;
            } else {
                // Without a downloader the row falls back to the default image below.
                Log.e(TAG, "Image downloader not initialized");
            }
        } else {
            //check if gender is set
            String gender = item.getSalutation();
            if (gender != null) {
                switch (gender) {
                    case "2":
                        imageView.setImageResource(R.drawable.male);
                        isSet = true;
                        break;
                    case "3":
                        imageView.setImageResource(R.drawable.female);
                        isSet = true;
                        break;
                }
            }
        }
        //if no gender, etc., set no image thumb
        if (!isSet) {
            setDefaultImage(imageView);
        }
    }

    public void setDefaultImage(ImageView imageView) {
            imageView.setImageResource(R.drawable.ic_no_item_thumb);
    }

    private void setCompoundButton(CompoundButton compoundButton, Visitor visitor) {
        compoundButton.setChecked(visitor.hasArrived());
        //set as a tag by item it self
        compoundButton.setTag(visitor);

        // Archived events disable the button here, but nothing on this path enables it again.
        if (isEventArchived(compoundButton)) {
            compoundButton.setEnabled(false);
        }
    }

    /**
     * A row click flips the button itself and then runs the same handler as a direct button click.
     * The row must contain the visitor_compound_button view.
     */
    public void onItemClicked(View itemView) {
        ViewGroup itemViewGroup = (ViewGroup) itemView;
        CompoundButton compound = (CompoundButton) itemViewGroup.findViewById(R.id.visitor_compound_button);
        compound.setChecked(!compound.isChecked());
        onCompoundClicked(compound);
    }

    private void onCompoundClicked(CompoundButton compoundButton) {
        // When this runs the button has already toggled, so isChecked() is the new state.
        if (isEventArchived(compoundButton)) {
            //seems the state was already changed...
            //undo / reverseUi
            compoundButton.setChecked(!compoundButton.isChecked());
            Toast.makeText(context, R.string.event_is_archived, Toast.LENGTH_LONG).show();
        } else if (compoundButton.isChecked()) {

            performArrival(compoundButton);

        } else {

            //here button state is changed
            //lets restore it for now until the confirm dialog then it will be applied to view in case User Presses Yes Button
            compoundButton.setChecked(true);

            Visitor visitor = (Visitor) compoundButton.getTag();
            String title = visitorsRepository.constructTitle(visitor.getFirstName(), visitor.getLastName());
            //if changed from true to false, show a confirm dialog, since it might be a mistake
            listener.onShowConfirmDialog(title, compoundButton);
        }
    }

    /**
     * Check if event is archived, since everything should be disabled if it is
     * @param compoundButton button tagged with its visitor
     * @return true/false
     */
    private boolean isEventArchived(CompoundButton compoundButton) {
        boolean isArchived = false;

        // A new repository is created on each call. The button's tag must hold a Visitor, so
        // setCompoundButton must have bound it first.
        EventsRepository eventsRepository = new EventsRepository(context);

        Visitor visitor = (Visitor) compoundButton.getTag();
        String eventId = visitor.getEventId();

        isArchived = eventsRepository.getIsEventArchived(eventId);

        return isArchived;
    }


    public void performArrival(CompoundButton compoundButton) {
        Visitor visitor = (Visitor) compoundButton.getTag();
        boolean isChecked = compoundButton.isChecked();

        // With no listener set, nothing is saved, yet the button stays in its toggled state.
        if (listener == null) {
            Log.e(TAG, "Visitor Toggle button pressed listener was not set");
        } else {

            //update visitor, state is changed
            visitor.setHasArrived(isChecked);
            //update visitor arrived db status
            int dbStatus = visitor.getDbStatus();
            dbStatus = adjustArrivedDbStatus(dbStatus);
            visitor.setDbStatus(dbStatus);

            //update visitor object in database for arrival
            visitorsRepository.updateVisitor(visitor);

            listener.onVisitorArrivedChanged(isChecked);

            listener.onRealTimeArrived(visitor);
        }
    }

    protected static class ViewHolder {
        public TextView title;
        public TextView plusCount;
        public TextView description;
        public ImageView thumb;
        public CompoundButton compound;
    }


    /**
     * Helper method to adjust db Status according to the current dbStatus
     * Statuses 1 and 2 are kept, any other status becomes 3
     * @param dbStatus int
     * @return new dbStatus
     */
    public static int adjustArrivedDbStatus(int dbStatus) {
        switch (dbStatus) {
            case 1:
            case 2:
                break;
            default:
                dbStatus = 3;
                break;
        }
        return dbStatus;
    }

    @Override
    public Visitor getItem(int position) {
        // Returns null when the position is at or past the end of the list.
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    public void setToggleListener(CompoundListener listener) {
        this.listener = listener;
    }

    public interface CompoundListener {

        /**
         * Show the confirm dialog
         * @param visitorTitle
         * @param compoundButton
         */
        void onShowConfirmDialog(String visitorTitle, CompoundButton compoundButton);

        /**
         * Called when the arrived state of a visitor changed
         * @param hasArrived
         */
        void onVisitorArrivedChanged(boolean hasArrived);

        /**
         * Performed when user push {@link ch.clickon.apps.mwceasy.data.entities.Visitor}
         * Compound Button if user marks as arrived. Marking as not arrived
         * will be perfomed after user confirms via confirm dialog
         * @param visitor {@link ch.clickon.apps.mwceasy.data.entities.Visitor}
         */
        void onRealTimeArrived(Visitor visitor);
    }

    @Override
    public Object[] getSections() {
        //initialized inside adapter constructor
        Object[] sections = new Object[sectionList.size()];
        for (int i = 0; i < sectionList.size(); i++){
            // The section index leads to its label position, and that position leads to the label
            // letter in sectionList.
            int position = getPositionForSection(i);
            String sectionName = sectionList.get(position);
            sections[i] = sectionName;
        }
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        int position = 0;
        //to avoid null pointer exception
        if (positionsForSection != null) {
            // An index past the last section falls back to position 0.
            if (positionsForSection.size() > sectionIndex) {
                position = positionsForSection.get(sectionIndex);
            } else {
                Log.e(TAG, "Section position " + sectionIndex + " greater then section list size " + positionsForSection.size());

            }
        }
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionPositions.get(position);
    }


}
