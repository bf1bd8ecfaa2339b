/*
 * Shows a report as a table for one day, with a calendar panel for picking that day. onLoadContent
 * finds the views and onLoadStart attaches this package's listener classes; both must have run
 * before refreshTable, which touches the calendar, the month label and the table container. The
 * listeners work directly on this fragment's package-visible fields, chiefly selectedDate,
 * pendingDate, mask and calendarContainer. Every date change ends in refreshTable, which clears
 * the old table and starts a new load. If only a report id was passed, the report is first looked
 * up in the job settings, and that callback then calls refreshTable.
 */
package io.aida.plato.activities.workforce.reports.excel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.api.TableDataLoader;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Report;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.rics.india.R;

public class JobReportFragment extends BaseStarterFragment {

    TableDataLoader tableLoader;

    ReportTableAdapter tableAdapter;

    LinearLayout tableContainer;

    private Button cancelButton;

    private Button applyButton;

    private MaterialCalendarView calendar;

    View mask;

    View calendarContainer;

    /**
     * The day the table shows. The previous and next arrows step it by one day, and apply replaces
     * it with pendingDate.
     */
    Date selectedDate = new Date();
    /**
     * The day picked in the calendar but not yet applied. Cancel does not reset it, so a pick that
     * was never applied is what the next apply commits.
     */
    Date pendingDate = new Date();

    private TextView monthText;

    private ImageView previousMonthButton;

    private ImageView nextMonthButton;

    private View monthContainer;

    private SimpleDateFormat monthFormat;

    String featureId;

    Report jobReport;

    private String jobReportId;

    /**
     * Resets the shown day to today. It then either fetches the job settings to find the report or
     * goes straight to loading the table.
     */
    private void reload() {
        selectedDate = new Date();
        // Only the report id was passed, so look the report up first
        if (jobReport == null && jobReportId != null) {
            me.getCurrentUser();
            JobConfigRepository repository = new JobConfigRepository(getActivity(), featureId, level);
            // JobReportLoadCallback sets jobReport and calls refreshTable only when the fetch
            // succeeds and a report matches the current user; otherwise no table is loaded.
            repository.load(new JobReportLoadCallback(this));
        } else {
            refreshTable();
        }
    }

    final void refreshTable() {
        // This is needed because TableLoadCallback inflates a new table into this container on
        // every load.
        tableContainer.removeAllViews();
        // The calendar is moved to selectedDate so that opening the panel shows the day the table
        // uses.
        calendar.setSelectedDate(selectedDate);
        calendar.setCurrentDate(selectedDate);
        monthText.setText(monthFormat.format(selectedDate));
        // The load task only runs when AccessChecker invokes it for this level.
        AccessChecker.checkAccess(getActivity(), level, new TableLoadTask(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        featureId = args.getString("feature_id");

        // Despite the field's name, the pattern prints the day, the short month name and the year,
        // separated by " - ".
        monthFormat = new SimpleDateFormat("dd - MMM - y");
        String jobReportJson = args.getString("job_report");
        jobReportId = args.getString("job_report_id");
        // A blank or missing JSON string leaves jobReport null, which makes reload look the report
        // up by jobReportId.
        if (StringUtils.isNotBlank(jobReportJson)) {
            jobReport = new Report(JsonUtils.parseObject(jobReportJson));
        }
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applySecondaryBackground(monthContainer);
        monthText.setTextColor(levelHelper.textOnCardColor());
        calendarContainer.setBackgroundColor(levelHelper.secondaryColor());
        applyButton.setBackgroundColor(levelHelper.secondaryColor());
        cancelButton.setBackgroundColor(levelHelper.secondaryColor());
        applyButton.setTextColor(levelHelper.textOnCardColor());
        cancelButton.setTextColor(levelHelper.textOnCardColor());
        // The selection highlight is the calendar's arrow color at 30% alpha.
        calendar.setSelectionColor(ImageUtils.withAlpha(calendar.getArrowColor(), 0.3f));
        previousMonthButton.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.previous_black, levelHelper.secondaryColor()));
        nextMonthButton.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.next_black, levelHelper.secondaryColor()));
    }

    @Override
    public void onLoadContent() {
        // Each lookup relies on getView() being non-null, so this hook must run after the layout
        // from getLayoutId is inflated.
        tableContainer = getView().findViewById(R.id.table_view_container);
        levelHelper.applyGradientBackground(getView());
        mask = getView().findViewById(R.id.mask);
        monthContainer = getView().findViewById(R.id.month_container);
        monthText = getView().findViewById(R.id.month_text);
        calendar = getView().findViewById(R.id.calendar);
        calendarContainer = getView().findViewById(R.id.calendar_container);
        cancelButton = getView().findViewById(R.id.calendar_cancel);
        applyButton = getView().findViewById(R.id.calendar_apply);
        previousMonthButton = getView().findViewById(R.id.prev_month);
        nextMonthButton = getView().findViewById(R.id.next_month);
    }

    @Override
    public void onLoadStart() {
        // Day taps and month paging only set pendingDate; the arrow buttons change selectedDate
        // and reload at once.
        calendar.setOnDateChangedListener(new DateSelectedListener(this));
        calendar.setOnMonthChangedListener(new MonthChangedListener(this));
        applyButton.setOnClickListener(new CalendarApplyListener(this));
        cancelButton.setOnClickListener(new CalendarCancelListener(this));
        monthText.setOnClickListener(new CalendarOpenListener(this));
        previousMonthButton.setOnClickListener(new PreviousMonthListener(this));
        nextMonthButton.setOnClickListener(new NextMonthListener(this));
    }

    @Override
    protected void setupViews() {
        // Each call resets the shown day to today before showing the content.
        reload();
        showContent();
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler completeHandler) {
        onShow();
    }

    @Override
    public void onShow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_report_excel;
    }
}
