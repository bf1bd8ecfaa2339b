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
import r.d.a.N
import r.d.a.d.b_2
import r.d.a.b.e_2
import r.d.a.b.s_2
import r.d.a.h_2
import r.d.a.k_2
import r.d.a.n_2

class DateTimePickerDialog : DialogFragment() {

    private var container : View? = null

    private var datePicker : NumberPicker? = null
    private var hoursPicker : NumberPicker? = null
    private var minutesPicker : NumberPicker? = null
    private var okButton : Button? = null
    private var cancelButton : Button? = null

    private lateinit var level : OrganisationKey
    private lateinit var minDate : n_2
    private lateinit var maxDate : n_2
    private var callback : Callback<String>? = null

    private var selectedDate : n_2 = n_2.i()
    /**
     * The 'Z' is a quoted literal, so the pattern itself applies no zone offset.
     */
    private val dateTimeFormatter = e_2.a("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private val dateFormatter = e_2.a("dd/MM/yyyy")

    private var showTime : Boolean = true
    private var fiveMinuteInterval : Boolean = false

    /**
     * Formats and parses with the pattern matching the current showTime mode.
     */
    private fun pickFormatter() : e_2 {
        return if(showTime) {
            dateTimeFormatter
        } else {
            dateFormatter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The level drives ThemeStyler in styleViews, so a missing level fails early here.
        this.level = arguments?.getParcelable("level") ?:
                throw RuntimeException("Level should not be null")
        showTime = arguments?.getBoolean("show_time") ?: true

        val now = k_2.g()
        minDate = n_2.a(now.f(), now.d(), now.a(), 0, 0).a(5)
        maxDate = n_2.a(now.f(), now.d(), now.a(), 0, 0).g(5)

        arguments?.getString("min_date")?.let { minDateString ->
            val newMinDate = parseDateTime(minDateString)
            minDate = n_2.a(newMinDate.h(), newMinDate.e(), newMinDate.a(), newMinDate.c(), newMinDate.d())
        }

        arguments?.getString("max_date")?.let { maxDateString ->
            val newMaxDate = parseDateTime(maxDateString)
            // Unlike minDate, the last two components are forced to zero here.
            maxDate = n_2.a(newMaxDate.h(), newMaxDate.e(), newMaxDate.a(), 0, 0)
        }

        arguments?.getString("value")?.let { valueString ->
            selectedDate = parseDateTime(valueString)
        }

        arguments?.getBoolean("five_minute_interval")?.let { five ->
            fiveMinuteInterval = five
        }

        val toBeRefactoredVar = selectedDate.h() == minDate.h() && selectedDate.b() == minDate.b() //handle inconsistent date
                || (selectedDate.b(minDate) && selectedDate.c(maxDate))
                || (selectedDate.h() == maxDate.h() && selectedDate.b() == maxDate.b())
        // A value outside the range falls back to minDate, so the pickers never open on an
        // out-of-range index.
        selectedDate = if(toBeRefactoredVar) {
            selectedDate
        } else {
            minDate
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                             savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.date_time, container)
        bindViews(view)
        attachListeners(view)
        styleViews(view)
        return view
    }

    /**
     * Parsing depends on showTime, so onCreate must read "show_time" before any date argument is
     * parsed.
     */
    private fun parseDateTime(value: String) : n_2 {
        return if(showTime) {
            n_2.a(value, pickFormatter())
        } else {
            val newDate = DateUtils.parseDisplayDate(value)
            n_2.a(h_2.a(newDate.time), N.d())
        }
    }

    private fun bindViews(view: View?) {
        container = view?.findViewById<View>(R.id.container)
        datePicker = view?.findViewById<NumberPicker>(R.id.date)
        hoursPicker = view?.findViewById<NumberPicker>(R.id.hours)
        minutesPicker = view?.findViewById<NumberPicker>(R.id.minutes)
        okButton = view?.findViewById<Button>(R.id.ok)
        cancelButton = view?.findViewById<Button>(R.id.cancel)

        // The range is inclusive: with dayCount 10 the picker holds 11 entries, index i labelled
        // from minDate and i.
        val dayCount = b_2.DAYS.a(minDate, maxDate).toInt()

        datePicker?.minValue = 0
        datePicker?.maxValue = dayCount
        datePicker?.displayedValues = (0..dayCount).map { step ->
            e_2.a(s_2.MEDIUM).a(minDate.b(step))
        }.toTypedArray()
        // Without wrapping, scrolling past the last day stops there instead of jumping to the
        // first.
        datePicker?.wrapSelectorWheel = false
        // The picker index is selectedDate's day offset from minDate, so selectedDate must already
        // lie in the range.
        datePicker?.value = b_2.DAYS.a(minDate,
                n_2.a(selectedDate.h(), selectedDate.e(), selectedDate.a(), 0, 0)).toInt()

        hoursPicker?.minValue = 0
        hoursPicker?.maxValue = 23
        hoursPicker?.value = selectedDate.c()

        if(!fiveMinuteInterval) {
            minutesPicker?.minValue = 0
            minutesPicker?.maxValue = 59
            minutesPicker?.value = selectedDate.d()
        } else {
            // Twelve entries: 00, 05, ..., 55
            minutesPicker?.minValue = 0
            minutesPicker?.maxValue = 11
            val values = Array<String>(12, {i -> "" })
            (0..values.size-1).forEach { i ->
                var minutes = (i*5).toString()
                if(minutes.length < 2) {
                    minutes = "0" + minutes
                }
                values[i] = minutes
            }
            minutesPicker?.displayedValues = values
            // Integer division rounds down: minute 37 gives index 7, shown as 35.
            minutesPicker?.value = selectedDate.d() / 5
        }

        if(!showTime) {
            // Hidden rather than removed, so the pickers still hold their values.
            hoursPicker?.visibility = View.GONE
            minutesPicker?.visibility = View.GONE
        }
    }

    private fun styleViews(view: View?) {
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

    fun tintPicker(picker : NumberPicker?, color : Int) {
        try {
            // The selector wheel paint is only reachable through reflection
            val selectorWheelPaintField = picker?.javaClass?.getDeclaredField("mSelectorWheelPaint")
            selectorWheelPaintField?.let {
                it.isAccessible = true
                (it.get(picker) as Paint).color = color
            }
        } catch (e: NoSuchFieldException) {
            // Reflection failures are only logged; the text colour below is still applied.
            Crashlytics.logException(e)
        } catch (e: IllegalAccessException) {
            Crashlytics.logException(e)
        } catch (e: IllegalArgumentException) {
            Crashlytics.logException(e)
        }

        // A null picker gives a count of 0 and skips the loop.
        val count = picker?.childCount ?: 0

        (0 until count).forEach { i->
            val child = picker?.getChildAt(i)
            (child as? EditText)?.setTextColor(color)
        }

        picker?.invalidate()
    }



    fun setCallback(callback: Callback<String>?) {
        this.callback = callback
    }


}
