/*
 * Shows each StudyView as one list row: its date, product, sector, operation and time, two figures
 * derived from the time, and a status icon. The icon's click listener learns which row was tapped
 * from the position stored in the icon's tag. The list passed to the constructor is the one the
 * adapter reads. updateItems and remove change that list in place, then ask the list to redraw.
 */
package br.com.velvalin.easytime.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.view.model.StudyView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class StudyListAdapter extends BaseAdapter{

    private final List<StudyView> studies;
    private final LayoutInflater inflater;
    private View.OnClickListener showContentPopup;
    private double hour;
    private double day;
    private SimpleDateFormat df;
    private DecimalFormat decForm;
    private StudyView study;
    /**
     * Length in minutes of the period behind the per-day figure; getView divides it by each
     * study's time.
     */
    private final int minutes;

    public StudyListAdapter(List<StudyView> studies, LayoutInflater inflater, int minutes, View.OnClickListener listener) {
        this.studies = studies;
        this.inflater = inflater;
        this.minutes = minutes;
        this.df = new SimpleDateFormat("dd/MM/yyyy");
        // Only optional integer digits in the pattern, so the figures print with no decimal places
        // and a fraction is rounded to a whole number.
        this.decForm = new DecimalFormat("######");
        this.showContentPopup = listener;
    }

    @Override
    public int getCount() {
        return studies.size();
    }

    @Override
    public Object getItem(int position) {
        return studies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so each row starts
        // with the layout's default icon. study is a field, but it is only used within this call.
        study = (StudyView) getItem(position);
        View view = inflater.inflate(R.layout.study_item_list, parent, false);
        ((TextView)view.findViewById(R.id.studyDateTextView)).setText(df.format(study.getDate()));
        ((TextView)view.findViewById(R.id.studyProdTextView)).setText(study.getProduct());
        ((TextView)view.findViewById(R.id.studySectorTextView)).setText(study.getSector());
        ((TextView)view.findViewById(R.id.studyOperationTextView)).setText(study.getOperation());

        // hour and day are fields shared by all rows, so they are reset for each row; without
        // this, a row with a time of zero would show the previous row's figures. Example: a time
        // of 4 with minutes 480 gives 60/4 = 15 per hour and 480/4 = 120 per day.
        hour = day = 0;
        if(study.getTime()>0) {
            hour = 60/study.getTime();
            day = minutes / study.getTime();
        }
        ((TextView)view.findViewById(R.id.studyTimeTextView)).setText(String.valueOf(study.getTime()));
        ((TextView)view.findViewById(R.id.studyHourTextView)).setText(decForm.format(hour));
        ((TextView)view.findViewById(R.id.studyDayTextView)).setText(decForm.format(day));
        // The shared listener reads this tag to know which row's icon was tapped.
        view.findViewById(R.id.studyStatusImageView).setTag(position);
        view.findViewById(R.id.studyStatusImageView).setOnClickListener(showContentPopup);

        // An icon is picked only when exactly one sync flag is set: data alone shows the movie
        // icon, and video alone shows the content-paste icon. When both or neither are set, the
        // layout's image stays.
        if(study.isSyncData() && !study.isSyncVideo()) {
            ((ImageView)view.findViewById(R.id.studyStatusImageView)).setImageResource(R.drawable.ic_movie_white_36dp);
        } else if(study.isSyncVideo() && !study.isSyncData()){
            ((ImageView)view.findViewById(R.id.studyStatusImageView)).setImageResource(R.drawable.ic_content_paste_white_36dp);
        }

        return view;
    }

    /**
     * Empties and refills the list given to the constructor, so the caller's list object changes
     * too.
     */
    public void updateItems(List<StudyView> syncStudies) {
        studies.clear();
        studies.addAll(syncStudies);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to study by equals, then redraws.
     */
    public void remove(StudyView study) {
        studies.remove(study);
        notifyDataSetChanged();
    }
}
