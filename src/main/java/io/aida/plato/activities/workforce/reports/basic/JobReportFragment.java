/*
 * Shows a report for one date: a header with previous and next day arrows, a calendar overlay
 * behind a mask for picking a date, and a list of report cards for that date and the selected
 * report. onCreate reads the arguments and cached job settings; setupViews then either fetches job
 * settings to pick a report or, when one was passed in, refreshes straight away. The listener
 * classes in this package share selectedDate, pendingDate, the overlay views and the mask through
 * package-visible fields, and each date change ends in refreshCalendar, which reloads the report.
 */
package io.aida.plato.activities.workforce.reports.basic;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.api.TableDataLoader;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.JobSettings;
import io.aida.plato.model.Report;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.rics.india.R;

public class JobReportFragment extends BaseStarterFragment {

    ReportCardAdapter sectionAdapter;
    TableDataLoader reportLoader;
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    private String jobReportId;
    Report selectedSection;
    JobSettings jobReport;
    String featureId;

    private View monthContainer;
    private TextView monthText;

    View calendarContainer;
    private Button calendarCancel;
    private Button calendarApply;
    private MaterialCalendarView calendarView;

    /**
     * selectedDate drives every report fetch; pendingDate collects calendar taps and month changes
     * until apply copies it over, so cancelling discards them.
     */
    Date selectedDate = new Date();
    Date pendingDate = new Date();
    /**
     * Formats the header as day, short month name and year separated by " - ".
     */
    private SimpleDateFormat dateFormat;
    View mask;
    private ImageView previousMonth, nextMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.job_report;
    }

    @Override
    public void onLoadContent() {
        // The listeners attached in onLoadStart and the colours set in onRefreshContent use these
        // fields, so these lookups must have run first.
        recyclerView = getView().findViewById(R.id.list);
        levelHelper.applyGradientBackground(getView());
        mask = getView().findViewById(R.id.mask);
        monthContainer = getView().findViewById(R.id.month_container);
        monthText = getView().findViewById(R.id.month_text);
        calendarView = getView().findViewById(R.id.calendar);
        calendarContainer = getView().findViewById(R.id.calendar_container);
        calendarCancel = getView().findViewById(R.id.calendar_cancel);
        calendarApply = getView().findViewById(R.id.calendar_apply);
        previousMonth = getView().findViewById(R.id.prev_month);
        nextMonth = getView().findViewById(R.id.next_month);
        RecyclerViewUtils.configure(recyclerView);
    }

    @Override
    public void onLoadStart() {
        calendarView.setOnDateChangedListener(new CalendarDateListener(this));
        calendarView.setOnMonthChangedListener(new CalendarMonthListener(this));
        calendarApply.setOnClickListener(new CalendarApplyListener(this));
        calendarCancel.setOnClickListener(new CalendarCancelListener(this));
        monthText.setOnClickListener(new MonthTextClickListener(this));
        previousMonth.setOnClickListener(new PreviousDayListener(this));
        nextMonth.setOnClickListener(new NextDayListener(this));
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyCardColor(monthContainer);
        monthText.setTextColor(levelHelper.secondaryColor());
        calendarContainer.setBackgroundColor(levelHelper.fallbackColor9());
        calendarApply.setBackgroundColor(levelHelper.fallbackColor9());
        calendarCancel.setBackgroundColor(levelHelper.fallbackColor9());
        calendarApply.setTextColor(levelHelper.secondaryColor());
        calendarCancel.setTextColor(levelHelper.textOnCardColor());
        // The calendar's selection highlight is its own arrow colour at 30% alpha.
        calendarView.setSelectionColor(ImageUtils.withAlpha(calendarView.getArrowColor(), 0.3F));
        previousMonth.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.previous_black, levelHelper.textOnCardColor()));
        nextMonth.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.next_black, levelHelper.textOnCardColor()));
    }

    /**
     * Resets to today first. With no report passed in but an id given, job settings are fetched
     * and ReportLoadCallback later picks the report and calls refreshCalendar; otherwise
     * refreshCalendar runs at once, with a null section if neither was given.
     */
    private void loadReportSections() {
        selectedDate = new Date();
        if (selectedSection == null && jobReportId != null) {
            me.getCurrentUser();
            JobConfigRepository jobConfigRepository = new JobConfigRepository(getActivity(), featureId, level);
            jobConfigRepository.fetch(new ReportLoadCallback(this));
        } else {
            refreshCalendar();
        }
    }

    /**
     * Moves both the selection and the visible month to selectedDate, updates the header text,
     * then starts the load through AccessChecker with a ReportFetchTask; the day arrows, apply
     * button and load callback all call it.
     */
    final void refreshCalendar() {
        calendarView.setSelectedDate(selectedDate);
        calendarView.setCurrentDate(selectedDate);
        monthText.setText(dateFormat.format(selectedDate));
        AccessChecker.checkAccess(getActivity(), level, new ReportFetchTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments come from JobReportModalActivity; a non-empty job_report is parsed as JSON
        // into the selected report, which makes loadReportSections skip the settings fetch.
        featureId = args.getString("feature_id");
        dateFormat = new SimpleDateFormat("dd - MMM - y");
        String report = args.getString("job_report");
        jobReportId = args.getString("job_report_id");
        JobConfigRepository jobConfigRepository = new JobConfigRepository(getActivity(), featureId, level);
        // Only the cached settings are read here; they are later handed to ReportCardAdapter,
        // whose item click reads isWorker from them.
        jobReport = jobConfigRepository.getCached();
        if (StringUtils.isNotEmpty(report)) {
            selectedSection = new Report(JsonUtils.parseObject(report));
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    protected void setupViews() {
        // The load runs before showing content; the list fills in later from SectionsLoadCallback.
        loadReportSections();
        showContent();
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler done) {
        onShow();
    }
}
