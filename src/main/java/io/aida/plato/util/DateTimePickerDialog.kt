/*
 * A dialog for picking a date, and optionally an hour and minute, within a bounded day range.
 * onCreate reads the fragment arguments, works out the range and an initial selection, and pulls
 * any selection outside the range back to the first day. onCreateView then inflates the layout,
 * fills the pickers from that state, wires OK and Cancel listeners that receive this dialog, and
 * applies theme colours. onCreate has to run first, because bindViews and styleViews read the
 * lateinit range and level. The caller supplies a Callback<String> through setCallback.
 */
package io.aida.plato.util

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.crashlytics.android.Crashlytics
import io.aida.plato.OrganisationKey
import io.aida.plato.api.Callback
import io.aida.plato.base.ThemeStyler
import org.rics.india.R
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class DateTimePickerDialog : DialogFragment() {

    private var container : View? = null

    var datePicker : NumberPicker? = null
    var hoursPicker : NumberPicker? = null
    var minutesPicker : NumberPicker? = null
    private var okButton : Button? = null
    private var cancelButton : Button? = null

    private lateinit var level : OrganisationKey
    lateinit var minDate : LocalDateTime
    private lateinit var maxDate : LocalDateTime
    var callback : Callback<String>? = null
        private set

    private var selectedDate : LocalDateTime = LocalDateTime.now()
    /**
     * The quoted 'Z' is matched as a literal character, so parsed values get no offset conversion.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    private var showTime : Boolean = true
    var fiveMinuteInterval : Boolean = false

    fun pickFormatter() : DateTimeFormatter {
        return if(showTime) {
            dateTimeFormatter
        } else {
            dateFormatter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.level = arguments?.getParcelable("level") ?:
                throw RuntimeException("Level should not be null")
        // This must be set before any parseDateTime call, since that parsing branches on it.
        // Bundle.getBoolean returns false for a missing key, so the true default only applies when
        // there are no arguments.
        showTime = arguments?.getBoolean("show_time") ?: true

        val now = LocalDate.now()
        // Default range: on 10 Mar this gives 5 Mar 00:00 to 15 Mar 00:00, which is 11 selectable
        // days.
        minDate = LocalDateTime.of(now.year, now.monthValue, now.dayOfMonth, 0, 0).minusDays(5)
        maxDate = LocalDateTime.of(now.year, now.monthValue, now.dayOfMonth, 0, 0).plusDays(5)

        arguments?.getString("min_date")?.let { minDateString ->
            val newMinDate = parseDateTime(minDateString)
            // Truncating to midnight makes ChronoUnit.DAYS.between count whole calendar days in
            // bindViews.
            minDate = LocalDateTime.of(newMinDate.year, newMinDate.monthValue, newMinDate.dayOfMonth, 0, 0)
        }

        arguments?.getString("max_date")?.let { maxDateString ->
            val newMaxDate = parseDateTime(maxDateString)
            // As with minDate, the last two components are forced to zero here.
            maxDate = LocalDateTime.of(newMaxDate.year, newMaxDate.monthValue, newMaxDate.dayOfMonth, 0, 0)
        }

        // The initial value keeps its time of day, which feeds the hour and minute pickers.
        arguments?.getString("value")?.let { valueString ->
            selectedDate = parseDateTime(valueString)
        }

        // Because getBoolean defaults to false, this block runs whenever arguments exist, and a
        // missing key turns the interval off.
        arguments?.getBoolean("five_minute_interval")?.let { five ->
            fiveMinuteInterval = five
        }

        // A selection stays if it falls on the same calendar day as either bound or lies strictly
        // between them. For example, 15 Mar 14:30 against a maxDate of 15 Mar 00:00 fails isBefore
        // but matches the same-day test. Anything else falls back to minDate at midnight.
        val toBeRefactoredVar = selectedDate.year == minDate.year && selectedDate.dayOfYear == minDate.dayOfYear //handle inconsistent date
                || (selectedDate.isAfter(minDate) && selectedDate.isBefore(maxDate))
                || (selectedDate.year == maxDate.year && selectedDate.dayOfYear == maxDate.dayOfYear)
        selectedDate = if(toBeRefactoredVar) {
            selectedDate
        } else {
            minDate
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                             savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.date_time, container)
        // Binding comes first because the listener and styling steps use the fields it assigns.
        bindViews(view)
        attachListeners(view)
        styleViews(view)
        return view
    }

    private fun parseDateTime(value: String) : LocalDateTime {
        return if(showTime) {
            LocalDateTime.parse(value, pickFormatter())
        } else {
            // The epoch milliseconds of the parsed date are converted using the device's default
            // zone.
            val newDate = DateUtils.parseDisplayDate(value)
            LocalDateTime.ofInstant(Instant.ofEpochMilli(newDate.time), ZoneId.systemDefault())
        }
    }

    private fun bindViews(view: View?) {
        container = view?.findViewById<View>(R.id.container)
        datePicker = view?.findViewById<NumberPicker>(R.id.date)
        hoursPicker = view?.findViewById<NumberPicker>(R.id.hours)
        minutesPicker = view?.findViewById<NumberPicker>(R.id.minutes)
        okButton = view?.findViewById<Button>(R.id.ok)
        cancelButton = view?.findViewById<Button>(R.id.cancel)

        // This is the highest picker index, since the number of entries is dayCount + 1.
        val dayCount = ChronoUnit.DAYS.between(minDate, maxDate).toInt()

        datePicker?.minValue = 0
        datePicker?.maxValue = dayCount
        // Index i shows minDate plus i days in the locale's medium date style.
        datePicker?.displayedValues = (0..dayCount).map { step ->
            DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(minDate.plusDays(step.toLong()))
        }.toTypedArray()
        datePicker?.wrapSelectorWheel = false
        // Index is the number of days from minDate to the selection's midnight, so 12 Mar against
        // 5 Mar gives 7.
        datePicker?.value = ChronoUnit.DAYS.between(minDate,
                LocalDateTime.of(selectedDate.year, selectedDate.monthValue, selectedDate.dayOfMonth, 0, 0)).toInt()

        hoursPicker?.minValue = 0
        hoursPicker?.maxValue = 23
        hoursPicker?.value = selectedDate.hour

        if(!fiveMinuteInterval) {
            minutesPicker?.minValue = 0
            minutesPicker?.maxValue = 59
            minutesPicker?.value = selectedDate.minute
        } else {
            // Twelve entries: 00, 05, ..., 55
            minutesPicker?.minValue = 0
            minutesPicker?.maxValue = 11
            // Entry i shows i*5 padded to two digits, so entry 1 reads "05".
            val values = Array<String>(12, {i -> "" })
            (0..values.size-1).forEach { i ->
                var minutes = (i*5).toString()
                if(minutes.length < 2) {
                    minutes = "0" + minutes
                }
                values[i] = minutes
            }
            minutesPicker?.displayedValues = values
            // Integer division rounds down, so minute 37 selects index 7, shown as "35".
            minutesPicker?.value = selectedDate.minute / 5
        }

        if(!showTime) {
            // The hidden pickers keep their values, which are still set above.
            hoursPicker?.visibility = View.GONE
            minutesPicker?.visibility = View.GONE
        }
    }

    private fun styleViews(view: View?) {
        // This depends on level, which onCreate assigns.
        val styler = ThemeStyler(activity, level)
        styler.applyCardColor(container)
        tintPicker(datePicker, styler.textOnCardColor())
        tintPicker(hoursPicker, styler.textOnCardColor())
        tintPicker(minutesPicker, styler.textOnCardColor())

        styler.applyCardColor(okButton)
        styler.applyCardColor(cancelButton)

        okButton?.setTextColor(styler.textOnCardColor())
        cancelButton?.setTextColor(styler.textOnCardColor())



    }

    private fun attachListeners(view: View?) {
        okButton?.setOnClickListener(OkClickListener(this))
        cancelButton?.setOnClickListener(CancelClickListener(this))

    }

    /**
     * If the reflective lookup or write fails, the exception is logged and the child EditTexts are
     * still recoloured. A null picker just gives a count of zero and does nothing.
     */
    fun tintPicker(picker : NumberPicker?, color : Int) {
        try {
            // The selector wheel paint is only reachable through reflection
            val selectorWheelPaintField = picker?.javaClass?.getDeclaredField("mSelectorWheelPaint")
            selectorWheelPaintField?.let {
                it.isAccessible = true
                (it.get(picker) as Paint).color = color
            }
        } catch (e: NoSuchFieldException) {
            Crashlytics.logException(e)
        } catch (e: IllegalAccessException) {
            Crashlytics.logException(e)
        } catch (e: IllegalArgumentException) {
            Crashlytics.logException(e)
        }

        val count = picker?.childCount ?: 0

        (0 until count).forEach { i->
            val child = picker?.getChildAt(i)
            (child as? EditText)?.setTextColor(color)
        }

        // A redraw is needed for the changed Paint colour to show.
        picker?.invalidate()
    }



    /**
     * Stores the callback for the OK and Cancel listeners, which hold this dialog.
     */
    fun setCallback(callback: Callback<String>?) {
        this.callback = callback
    }


}
