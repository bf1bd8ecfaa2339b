/*
 * Renders a list of form fields in a RecyclerView and writes what the user enters back into each
 * FormItem's value string. The constructor flattens the given FieldList once. Every position the
 * RecyclerView asks about is then resolved against the items CurrentIndexFilter keeps, and that
 * item's type picks one of the inner view holders. Each holder finds and styles its views once in
 * its init block through registerFields, then on every bind shows item.value and attaches
 * listeners that capture that item. Date, time and option pickers write their result straight into
 * item.value as text.
 */
package io.aida.plato.fields

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import io.aida.plato.components.dialogpinners.SingleSpinner.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import com.suke.widget.SwitchButton
import com.suke.widget.SwitchButton.OnCheckedChangeListener

import io.aida.plato.OrganisationKey
import io.aida.plato.base.BaseViewHolder
import io.aida.plato.base.StringResolver
import io.aida.plato.base.ThemeStyler
import io.aida.plato.components.dialogpinners.MultiSpinner
import io.aida.plato.components.dialogpinners.SingleSpinner
import io.aida.plato.components.slider.DiscreteSlider
import io.aida.plato.model.SelectOptionList
import io.aida.plato.util.AccessChecker
import io.aida.plato.util.DateUtils
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.StringUtils.isNotEmpty
import io.aida.plato.util.collections.CollectionUtils
import io.aida.plato.util.json.JsonArrayBuilder
import io.aida.plato.util.json.JsonUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.regex.Pattern

import org.rics.india.R

/**
 * Positions passed in by the RecyclerView index the filtered list, never formItems directly. level
 * is handed to the styler, the string resolver, AccessChecker and the nested adapters, so they all
 * work from the same OrganisationKey.
 */
class FormItemAdapter(val context: Context, val childFragmentManager: androidx.fragment.app.FragmentManager,
                      formItems: FieldList, val level: OrganisationKey) : RecyclerView.Adapter<FormItemAdapter.FormViewHolder>() {

    /**
     * flatten() runs once, at construction, and all three RecyclerView callbacks read this result
     * through filterVisible.
     */
    private val formItems : FieldList = formItems.flatten()
    private val inflater = LayoutInflater.from(context)
    /**
     * Applies colors and backgrounds for the given OrganisationKey; every holder's registerFields
     * goes through it.
     */
    private val formHelper : ThemeStyler = ThemeStyler(context, level)
    /**
     * Resolves the dotted string keys used for hints and for the min/max labels.
     */
    private val fieldHelper : StringResolver = StringResolver(context, level)
    /**
     * A public var with no setter logic, so changing it does not notify the RecyclerView by
     * itself.
     */
    var currentIndex = 0
    private var defaultImage = ImageUtils.tintedBitmap(context, R.drawable.faqs_more, formHelper.textOnCardColor())

    /**
     * Builds a new list of the items CurrentIndexFilter keeps, on every call. getItemViewType,
     * onBindViewHolder and getItemCount each call it, so adapter positions index this visible
     * list, not formItems. All three must use the same filter, or positions and counts disagree.
     */
    private fun filterVisible(items : FieldList): FieldList{
        val filteredItems = CollectionUtils.filter(items, CurrentIndexFilter(this, items))
        val list = FieldList()
        list.addAll(filteredItems)
        return list
    }

    /**
     * Returns FormItem.type unchanged, so the view-type ints are the same FormItem type constants
     * that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        val visibleItems = filterVisible(formItems)
        return visibleItems[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        // Several types share a layout and differ only in holder class: date, time and date-time
        // use user_date_field, photo and image use user_photo_field, and both single-select kinds
        // use user_single_select_field. Any type not listed falls back to a free-text holder, so
        // an unexpected type still renders as an editable text box.
        return when (viewType) {
            FormItem.Companion.textType -> TextFieldViewHolder(inflater.inflate(R.layout.user_free_text_field, parent, false))
            FormItem.Companion.dateType -> DateViewHolder(inflater.inflate(R.layout.user_date_field, parent, false))
            FormItem.Companion.timeType -> TimeViewHolder(inflater.inflate(R.layout.user_date_field, parent, false))
            FormItem.Companion.selectType -> SingleSpinnerViewHolder(inflater.inflate(R.layout.user_single_select_field, parent, false))
            FormItem.Companion.multiSelectType -> MultiSpinnerViewHolder(inflater.inflate(R.layout.user_multi_select_field, parent, false))
            FormItem.Companion.rangeType -> RangeViewHolder(inflater.inflate(R.layout.user_range_field, parent, false))
            FormItem.Companion.numericType -> NumericViewHolder(inflater.inflate(R.layout.user_numeric_field, parent, false))
            FormItem.Companion.singleSelectDialogType -> SingleSelectDialogViewHolder(inflater.inflate(R.layout.user_single_select_field, parent, false))
            FormItem.Companion.locationType -> LocationViewHolder(inflater.inflate(R.layout.user_location_field, parent, false))
            FormItem.Companion.photoType -> PhotoViewHolder(inflater.inflate(R.layout.user_photo_field, parent, false))
            FormItem.Companion.imageType -> ImageViewHolder(inflater.inflate(R.layout.user_photo_field, parent, false))
            FormItem.Companion.dateTimeType -> DateTimeViewHolder(inflater.inflate(R.layout.user_date_field, parent, false))
            FormItem.Companion.labelType -> LabelViewHolder(inflater.inflate(R.layout.user_field_plain_label, parent, false))
            FormItem.Companion.labelValueType -> LabelValueViewHolder(inflater.inflate(R.layout.user_field_plain_label_with_value, parent, false))
            FormItem.Companion.collectionType -> CollectionViewHolder(inflater.inflate(R.layout.user_field_collection, parent, false))
            FormItem.Companion.toggleType -> ToggleViewHolder(inflater.inflate(R.layout.user_toggle_field, parent, false))
            FormItem.Companion.dividerType -> DividerViewHolder(inflater.inflate(R.layout.user_field_divider, parent, false))
            else -> TextFieldViewHolder(inflater.inflate(R.layout.user_free_text_field, parent, false))
        }
    }

    /**
     * Holders are recycled across items, so each bind has to reset everything a previously bound
     * item left in the views and listeners.
     */
    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        val visibleItems = filterVisible(formItems)
        val item = visibleItems[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        val visibleItems = filterVisible(formItems)
        return visibleItems.size
    }

    /**
     * Base for every field holder. Subclasses assign label in their own init block and only then
     * call registerFields, because the base styling dereferences label with !!. Calling it from
     * this class's init would run before any subclass has set label.
     */
    open inner class FormViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var label: TextView? = null
        open fun registerFields() {
            formHelper.applyCardAndTexts(itemView, listOf(label!!), listOf())
        }

        init {
            // Set here, so it applies to every holder built through this constructor.
            selectable = false
        }

        /**
         * Handles the parts every field shares: label text, the required star and the disabled
         * dimming. The star is looked up with a nullable call, so layouts without R.id.star still
         * bind.
         */
        open fun bind(item: FormItem) {
            label!!.text = item.label
            val starView = itemView.findViewById<View>(R.id.star)
            // Both branches set visibility explicitly, because a recycled view may still carry the
            // star state of the previous item; the same holds for alpha below.
            if (!item.isRequired) {
                starView?.visibility = View.INVISIBLE
            } else {
                starView?.visibility = View.VISIBLE
            }
            if (item.isDisabled) {
                // A disabled item is drawn at 70% opacity. The single-spinner holder is the only
                // one here that also turns its input off.
                itemView.alpha = 0.7f
            } else {
                itemView.alpha = 1.0f
            }
        }

    }

    /**
     * Text-only row with no input of its own.
     */
    inner class LabelViewHolder(itemView: View) : FormViewHolder(itemView) {
        private val starView: TextView
        override fun registerFields() {
            super.registerFields()
            // Runs after the base styling and calls applyCardAndTexts a second time, with label
            // moved from the first list to the second.
            formHelper.applyCardAndTexts(itemView, listOf(), listOf(label!!))
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            label!!.text = item.label
        }

        init {
            label = itemView.findViewById(R.id.label)
            starView =  itemView.findViewById(R.id.star)
            starView.setVisibility(View.GONE)
            registerFields()
        }
    }

    /**
     * Read-only row that shows item.value next to the label.
     */
    inner class LabelValueViewHolder(itemView: View) : FormViewHolder(itemView) {
        private val valueView: TextView

        override fun registerFields() {
            super.registerFields()
            // label is styled again here together with valueView, after the base call has already
            // styled it.
            formHelper.applyCardAndTexts(itemView, listOf(label!!, valueView), listOf())
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            label!!.text = item.label
            valueView.text = item.value
        }

        init {
            label = itemView.findViewById(R.id.label)
            valueView = itemView.findViewById(R.id.value)
            registerFields()
        }
    }

    /**
     * Free-text field. Edits reach the bound item through a TextValueWatcher that is created on
     * each bind.
     */
    inner class TextFieldViewHolder(itemView: View) : FormViewHolder(itemView) {
        private val divider: View
        private val editText: EditText
        /**
         * Holds the watcher attached for the currently bound item, so the next bind can detach it.
         */
        private var textWatcher: TextWatcher? = null

        override fun registerFields() {
            super.registerFields()
            formHelper.applyCardTextColors(listOf(editText))
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            // Detaching before setText matters. Otherwise setting the new item's text would fire
            // the watcher created for the item this recycled holder showed last.
            editText.removeTextChangedListener(textWatcher)
            editText.setText(item.value)
            // The fresh watcher is attached only after the text is set, so loading the stored
            // value does not count as an edit.
            textWatcher = TextValueWatcher(item)
            editText.addTextChangedListener(textWatcher)
        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            editText = itemView.findViewById(R.id.label_edit)
            registerFields()
        }
    }

    /**
     * Date-only field. The value is kept as a DateUtils.formatDate string and edited through a
     * DatePickerDialog.
     */
    inner class DateViewHolder(itemView: View) : FormViewHolder(itemView) {
        @JvmField val adapter: FormItemAdapter = this@FormItemAdapter
        private val divider: View
        val dateField: TextView
        /**
         * Returns null for an empty value, so callers must cope with a missing date. Non-empty
         * strings are handed to DateUtils.parseDate.
         */
        fun readDate(item: FormItem): Date? {
            val value = item.value
            var date: Date? = null
            if (isNotEmpty(value)) {
                date = DateUtils.parseDate(value)
            }
            return date
        }

        override fun registerFields() {
            super.registerFields()
            formHelper.applyCardTextColors(listOf(dateField))
        }

        /**
         * Opens a date picker seeded from the stored date and writes the chosen day back as a
         * formatted string.
         */
        internal inner class YearMonthClickListener(private val viewHolder: DateViewHolder, private val item: FormItem) : View.OnClickListener {
            override fun onClick(v: View) {
                val currentDate = readDate(item)
                var calendar: Calendar? = null
                // When nothing is stored, the picker opens at the defaults declared here. Calendar
                // and DatePickerDialog both count months from 0, so month 0 is the first month of
                // the year.
                var dayOfMonth = 1
                var monthOfYear = 0
                var year = 1970
                if (currentDate != null) {
                    calendar = Calendar.getInstance()
                    calendar.setTime(currentDate)
                    year = calendar.get(Calendar.YEAR)
                    monthOfYear = calendar.get(Calendar.MONTH)
                    dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                }

                // Initialize a new instance of DatePickerDialog
                val datePickerDialog = DatePickerDialog(context, 0,
                        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                            val calendar = Calendar.getInstance()
                            // Calendar.getInstance() starts at the current moment, and set(year,
                            // month, day) changes only the date fields. The hour and minute of the
                            // moment of selection therefore stay in the Date passed to formatDate.
                            calendar.set(year, monthOfYear, dayOfMonth)
                            val selectedDate = calendar.time
                            val formattedDate = DateUtils.formatDate(selectedDate)
                            viewHolder.setSelected()
                            // The stored string comes from DateUtils.formatDate, the same helper
                            // bind uses for display.
                            item.value = formattedDate
                        }, year, monthOfYear, dayOfMonth)

                datePickerDialog.updateDate(year, monthOfYear, dayOfMonth)
                datePickerDialog.show()
            }
        }

        /**
         * An empty value gives a null date from readDate, which is passed to DateUtils.formatDate
         * as is.
         */
        override fun bind(item: FormItem) {
            super.bind(item)
            val date = readDate(item)
            dateField.text = DateUtils.formatDate(date)
            dateField.setOnClickListener(null)
            // A new listener is created on each bind and captures this item, so a recycled
            // holder's taps go to the item it currently shows.
            dateField.setOnClickListener(YearMonthClickListener(this, item))
        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            dateField = itemView.findViewById(R.id.label_edit)
            dateField.hint = fieldHelper.getString("job_form.labels.select_date")
            registerFields()
        }
    }

    /**
     * Time-of-day field that stores 24-hour "HH:mm" strings.
     */
    inner class TimeViewHolder(itemView: View) : FormViewHolder(itemView) {
        @JvmField val adapter: FormItemAdapter = this@FormItemAdapter
        private val divider: View
        val timeField: TextView
        override fun registerFields() {
            super.registerFields()
            formHelper.applyCardTextColors(listOf(timeField))
        }

        internal inner class TimePickerClickListener(private val timeViewHolder: TimeViewHolder, private val item: FormItem) : View.OnClickListener {
            override fun onClick(v: View) {
                // The picker opens at the current clock time on every tap, not at the stored
                // value.
                val cal = Calendar.getInstance()
                val timeSetListener = TimePickerDialog.OnTimeSetListener { timePicker, hour, minute ->
                    cal.set(Calendar.HOUR_OF_DAY, hour)
                    cal.set(Calendar.MINUTE, minute)
                    // The field shows the same string that is stored. For example, hour 9 and
                    // minute 5 give "09:05".
                    timeViewHolder.timeField.setText(SimpleDateFormat("HH:mm").format(cal.time))
                    item.value = SimpleDateFormat("HH:mm").format(cal.time)
                }
                // The final true selects the 24-hour picker, which matches the HH pattern.
                TimePickerDialog(context, timeSetListener, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show()
            }
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            // An empty value clears the field explicitly, so a recycled view does not keep the
            // previous item's time. Non-empty values are parsed and re-formatted through
            // DateUtils, so the text shown follows formatTime, not the raw stored string.
            if (isNotEmpty(item.value)) {
                val time = DateUtils.parseTime(item.value)
                timeField.text = DateUtils.formatTime(time)
            } else {
                timeField.text = ""
            }
            timeField.setOnClickListener(null)
            timeField.setOnClickListener(TimePickerClickListener(this, item))
        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            timeField = itemView.findViewById(R.id.label_edit)
            timeField.hint = fieldHelper.getString("job_form.labels.select_time")
            registerFields()
        }
    }

    /**
     * Dropdown-style single choice. item.value holds the chosen option's id.
     */
    inner class SingleSpinnerViewHolder(itemView: View) : FormViewHolder(itemView) {
        @JvmField val adapter: FormItemAdapter = this@FormItemAdapter
        private val divider: View
        private val spinner: SingleSpinner
        override fun registerFields() {
            super.registerFields()
            formHelper.applyCardTextColors(listOf(spinner))
        }

        internal inner class SingleSpinnerListener(var viewHolder: SingleSpinnerViewHolder, var options: SelectOptionList, var item: FormItem) : OnItemSelectedListener {
            override fun onItemSelected(i: Int) {
                // i indexes options directly, because bind adds the names to the ArrayAdapter in
                // the same order as options.
                item.value = options[i].id
            }

            fun onNothingSelected(adapterView: AdapterView<*>?) {}

        }

        override fun bind(item: FormItem) {
            super.bind(item)
            // A new ArrayAdapter is built on each bind and filled with option names in option
            // order, so spinner index i corresponds to options[i].
            val spinnerArrayAdapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item)
            val options = item.options
            val selectedId = item.value
            for (option in options) {
                spinnerArrayAdapter.add(option.name)
            }
            // Disabled items also get a non-interactive spinner, not just the dimmed alpha from
            // super.bind.
            spinner.isEnabled = !item.isDisabled
            // setItems runs before the selection below, so the selected index refers to the new
            // list. The listener is created for this item and its options.
            spinner.setItems(spinnerArrayAdapter, SingleSpinnerListener(this, options, item))
            // Selects the first option whose id equals item.value. An empty value, or an id with
            // no matching option, makes no setSelected call.
            if (isNotEmpty(selectedId)) {
                for (i in 0 until options.size) {
                    val option = options[i]
                    if (selectedId == option.id) {
                        spinner.setSelected(i)
                        break
                    }
                }
            }
        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            spinner = itemView.findViewById(R.id.label_edit)
            spinner.hint = fieldHelper.getString("job_form.labels.select_one")
            registerFields()
        }
    }

    /**
     * Multi choice. item.value holds the chosen option ids joined with commas.
     */
    inner class MultiSpinnerViewHolder(itemView: View) : FormViewHolder(itemView) {
        @JvmField val adapter: FormItemAdapter = this@FormItemAdapter
        private val divider: View
        val spinner: MultiSpinner
        override fun registerFields() {
            super.registerFields()
            formHelper.applyCardTextColors(listOf(spinner))
        }

        internal inner class MultiSelectListener(var viewHolder: MultiSpinnerViewHolder, var options: SelectOptionList, var item: FormItem) : MultiSpinner.OnItemsSelectedListener {
            /**
             * Rebuilds the whole value from the checked flags. For example, ids "1", "2", "3" with
             * flags [true, false, true] give "1,3"; no checked option gives an empty string.
             */
            override fun onItemsSelected(selected: BooleanArray?) {
                val selectedOptions: MutableList<String> = mutableListOf()
                for (i in selected!!.indices) {
                    if (selected!![i]) {
                        selectedOptions.add(options[i].id)
                    }
                }
                item.value = TextUtils.join(",", selectedOptions)
            }

        }

        override fun bind(item: FormItem) {
            super.bind(item)
            val options = item.options
            val selectedOptionsString = item.value
            val spinnerArrayAdapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item)
            for (option in options) {
                spinnerArrayAdapter.add(option.name)
            }
            // Starts all false, so an empty value or ids that match no option leave every entry
            // unchecked.
            val selected = BooleanArray(options.size)
            // Pattern.quote makes the comma literal. dropLastWhile removes trailing empty pieces,
            // so "1,3" gives ["1", "3"], "1,3," gives the same, and an empty value gives an empty
            // array rather than one empty id.
            val selectedIds = selectedOptionsString.split(Pattern.quote(",").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Splits the same way as selectedIds; it is used only for the emptiness check below.
            val selectedOptions = selectedOptionsString.split(Pattern.quote(",").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (selectedOptions.size > 0) {
                for (i in 0 until options.size) {
                    // Matching is by exact id string. For example, value "1,3" over option ids 1,
                    // 2, 3 gives [true, false, true].
                    selected[i] = Arrays.asList<String>(*selectedIds).contains(options.get(i).id)
                }
            }
            // Items go in before the flags, so setSelected applies to the new list and its indexes
            // line up with options.
            spinner.setItems(spinnerArrayAdapter, false, MultiSelectListener(this, options, item))
            spinner.setSelected(selected)
        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            spinner = itemView.findViewById(R.id.label_edit)
            spinner.hint = fieldHelper.getString("job_form.labels.select_one_or_more")
            registerFields()
        }
    }

    /**
     * Integer slider between item.min and item.max. The slider works in positions counted from 0,
     * while the value stores the actual number.
     */
    inner class RangeViewHolder(itemView: View) : FormViewHolder(itemView) {
        private val divider: View
        val slider: DiscreteSlider
        override fun registerFields() {
            super.registerFields()
            formHelper.applyCardTextColors(listOf())
            // Full alpha, so the backdrop fill and stroke use the card text color as it is.
            slider.backdropFillColor = ImageUtils.withAlpha(formHelper.textOnCardColor(), 1f)
            slider.backdropStrokeColor = ImageUtils.withAlpha(formHelper.textOnCardColor(), 1f)
            // Decodes the default_thumb drawable and tints it with the secondary color before it
            // becomes the slider thumb.
            val drawable = BitmapDrawable(context.resources, ImageUtils.tintBitmap(
                    context, ImageUtils.decodeResource(context.resources, R.drawable.default_thumb), formHelper.secondaryColor()))
            slider.setThumb(drawable)
        }

        internal inner class SliderChangeListener(private val rangeViewHolder: RangeViewHolder, private val item: FormItem) : DiscreteSliderListener {
            override fun onPositionChanged(pos: Int) {
                // Stores the value at the slider position as a decimal string.
                item.value = (pos + item.min).toString()
            }

            override fun onTrackingBegin() {}
            override fun onTrackingEnd() {}
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            val value = item.value
            if (isNotEmpty(value)) {
                // The position is value minus min, so min 1 and value "3" give position 2. A value
                // that is not an integer makes toInt() throw NumberFormatException.
                slider.setPosition(value.toInt() - item.min)
            } else {
                // With nothing stored, the slider starts at position 0 and min is written into the
                // item, so an untouched slider still has a value.
                slider.setPosition(0)
                item.value = item.min.toString()
            }
            // One tick per allowed integer, counting both ends. For example, min 1 and max 5 give
            // 5 ticks.
            slider.setTickMarkCount(item.max - item.min + 1)
            // Attached after the position is set for this item, and replaced on every bind, so
            // slider moves go to the item currently shown.
            slider.setOnDiscreteSliderChangeListener(SliderChangeListener(this, item))
        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            slider = itemView.findViewById(R.id.label_edit)
            registerFields()
        }
    }

    /**
     * Numeric text field with an optional min/max hint below it.
     */
    inner class NumericViewHolder(itemView: View) : FormViewHolder(itemView) {
        private val divider: View
        private val editText: EditText
        private val hintLabel: TextView
        private var textWatcher: TextWatcher? = null
        override fun registerFields() {
            super.registerFields()
            formHelper.applyCardTextColors(listOf(editText))
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            // Uses the same detach, setText, attach order as the free-text holder, for the same
            // reason, here with a ValueTextWatcher.
            editText.removeTextChangedListener(textWatcher)
            editText.setText(item.value)
            textWatcher = ValueTextWatcher(item)
            editText.addTextChangedListener(textWatcher)
            // Int.MIN_VALUE and Int.MAX_VALUE stand for no lower and no upper bound. The hint
            // appears only when at least one real bound is set, and is hidden otherwise.
            if (item.min != Int.MIN_VALUE || item.max != Int.MAX_VALUE) {
                hintLabel.visibility = View.VISIBLE

                var text = ""
                if (item.min != Int.MIN_VALUE) {
                    // Each bound that is set adds its resolved label, the number and a space. For
                    // example, only min 0 gives the min label followed by " 0 "; with max 10 also
                    // set, the max label and " 10 " follow it.
                    text += String.format("%s %d ", fieldHelper.getString("job_form.labels.min"), item.min)
                }
                if (item.max != Int.MAX_VALUE) {
                    text += String.format("%s %d ", fieldHelper.getString("job_form.labels.max"), item.max)
                }
                hintLabel.text = text
            } else {
                hintLabel.visibility = View.GONE
            }
        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            editText = itemView.findViewById(R.id.label_edit)
            hintLabel = itemView.findViewById(R.id.hint_label)
            registerFields()
        }
    }

    /**
     * Single choice made from a bottom-sheet list and gated by AccessChecker. item.value holds the
     * chosen option's id, and the spinner text shows its name.
     */
    inner class SingleSelectDialogViewHolder(itemView: View) : FormViewHolder(itemView) {
        val formAdapter: FormItemAdapter = this@FormItemAdapter
        private val divider: View
        val spinner: SingleSpinner
        override fun registerFields() {
            super.registerFields()
            formHelper.applyCardTextColors(listOf(spinner))
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            val options = item.options
            val value = item.value
            // The result comes back through a callback: onFound receives AccessLimits and onAbsent
            // receives nothing. An allowed onFound and onAbsent both install the same bottom-sheet
            // picker.
            AccessChecker.check(context,level, object: Listener{
                override fun onFound(limits: AccessLimits) {
                    // Without singleSelections, the user sees an alert and the item is marked
                    // disabled; no picker listener is installed in this branch.
                    if (!limits.singleSelections){
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle("Available only for Premium members")
                        builder.setMessage("Maybe you will like to become Premium member?")
                        builder.setPositiveButton("OK") { dialogInterface, i -> dialogInterface.dismiss() }
                        builder.show()
                        item.isDisabled = true
                        return
                    }else{
                        // Clears the listener from an earlier bind before installing one that
                        // captures this item and its options.
                        spinner.setOnClickListener(null)
                        spinner.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(p0: View?) {
                                // Everything is built anew on each tap: the sheet, the option list
                                // and the adapter.
                                val bottomSheetDialog = BottomSheetDialog(context)
                                val sheetView = inflater.inflate(R.layout.user_single_select_dialog, null)
                                bottomSheetDialog.setContentView(sheetView)
                                val title = bottomSheetDialog.findViewById<View>(R.id.title) as TextView
                                // caption becomes the sheet title; an empty caption falls back to
                                // a fixed English title.
                                if(isNotEmpty(item.caption)){
                                    title.text = item.caption
                                }else{
                                    title.text = "Select an option"
                                }
                                val activationButton = bottomSheetDialog.findViewById<View>(R.id.upgrade) as TextView
                                val accountActivationText = "to be able to choose multiple options."
                                activationButton.text = accountActivationText
                                val recyclerView = bottomSheetDialog.findViewById<View>(R.id.options) as RecyclerView
                                // Options are copied into FieldOption objects for
                                // FieldOptionsAdapter. Position p in that adapter is
                                // fieldOptions[p], which is also options[p].
                                val fieldOptions = ArrayList<FieldOption>()
                                options.forEach{
                                    val fieldOption = FieldOption()
                                    fieldOption.id = it.id
                                    fieldOption.name = it.name
                                    fieldOptions.add(fieldOption)
                                }
                                val adapter = FieldOptionsAdapter(item.type, fieldOptions, level)
                                val layoutManager = LinearLayoutManager(context)
                                recyclerView.layoutManager = layoutManager;
                                recyclerView.itemAnimator = DefaultItemAnimator()
                                // 10 is the spacing passed to AppsSpaceItemDecoration.
                                recyclerView.addItemDecoration(AppsSpaceItemDecoration(10))
                                recyclerView.adapter = adapter

                                // A click on position p closes the sheet, stores
                                // fieldOptions[p].id in the item and shows fieldOptions[p].name on
                                // the spinner.
                                adapter.itemClicks.observeForever(Observer { position ->
                                    bottomSheetDialog.dismiss()
                                    item.value = fieldOptions[position].id
                                    spinner.text = fieldOptions[position].name
                                })

                                bottomSheetDialog.show()
                            }
                        })
                    }
                }

                // With no limits reported, the picker is installed unconditionally. It is built
                // the same way as in the allowed branch of onFound, except that caption is checked
                // with Kotlin's isNotEmpty.
                override fun onAbsent() {
                    
                    spinner.setOnClickListener(null)
                    spinner.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(p0: View?) {
                            val bottomSheetDialog = BottomSheetDialog(context)
                            val sheetView = inflater.inflate(R.layout.user_single_select_dialog, null)
                            bottomSheetDialog.setContentView(sheetView)
                            val title = bottomSheetDialog.findViewById<View>(R.id.title) as TextView
                            if(item.caption.isNotEmpty()){
                                title.text = item.caption
                            }else{
                                title.text = "Select an option"
                            }

                            val activationButton = bottomSheetDialog.findViewById<View>(R.id.upgrade) as TextView
                            val accountActivationText = "to be able to choose multiple options."
                            activationButton.text = accountActivationText
                            val recyclerView = bottomSheetDialog.findViewById<View>(R.id.options) as RecyclerView
                            val fieldOptions = ArrayList<FieldOption>()
                            options.forEach{
                                val fieldOption = FieldOption()
                                fieldOption.id = it.id
                                fieldOption.name = it.name
                                fieldOptions.add(fieldOption)
                            }
                            val adapter = FieldOptionsAdapter(item.type, fieldOptions, level)
                            val layoutManager = LinearLayoutManager(context)
                            recyclerView.layoutManager = layoutManager;
                            recyclerView.itemAnimator = DefaultItemAnimator()
                            recyclerView.addItemDecoration(AppsSpaceItemDecoration(10))
                            recyclerView.adapter = adapter

                            adapter.itemClicks.observeForever(Observer { position ->
                                bottomSheetDialog.dismiss()
                                item.value = fieldOptions[position].id
                                spinner.text = fieldOptions[position].name
                            })
                            bottomSheetDialog.show()
                        }
                    })
                }
            })

        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            spinner = itemView.findViewById(R.id.label_edit)
            spinner.hint = fieldHelper.getString("job_form.labels.select_one")
            registerFields()
        }
    }

    /**
     * Location text field; tapping it switches between the progress bar and the field.
     */
    inner class LocationViewHolder(itemView: View) : FormViewHolder(itemView) {
        private val divider: View
        val progressIndicator: ProgressBar
        private val locationField: TextView
        override fun registerFields() {
            super.registerFields()
            formHelper.applyCardTextColors(listOf(locationField))
        }

        internal inner class ToggleVisibilityListener(private val viewHolder: LocationViewHolder, private val item: FormItem) : View.OnClickListener {
            override fun onClick(v: View) {
                // With text present, a tap hides the field and shows the progress bar. With no
                // text, it hides the bar and shows the field as clickable.
                if (isNotEmpty(viewHolder.locationField.text.toString())) {
                    viewHolder.progressIndicator.visibility = View.VISIBLE
                    viewHolder.locationField.visibility = View.GONE
                } else {
                    viewHolder.progressIndicator.visibility = View.GONE
                    viewHolder.locationField.visibility = View.VISIBLE
                    viewHolder.locationField.isClickable = true
                }
            }
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            val value = item.value
            // Reset on each bind, so a recycled row does not keep the progress state left by
            // another item.
            progressIndicator.visibility = View.GONE
            if (isNotEmpty(value)) {
                locationField.text = value
            } else {
                locationField.text = ""
            }
            locationField.setOnClickListener(null)
            locationField.setOnClickListener(ToggleVisibilityListener(this, item))
        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            progressIndicator = itemView.findViewById(R.id.location_fetch_indicator)
            locationField = itemView.findViewById(R.id.label_edit)
            locationField.hint = fieldHelper.getString("job_form.labels.select_location")
            registerFields()
        }
    }

    /**
     * Image picked from the device. It shows the stored path or URL as a file name, plus a
     * preview.
     */
    inner class PhotoViewHolder(itemView: View) : FormViewHolder(itemView) {
        private val photoView: ImageView
        private val divider: View
        private val photoLabel: TextView
        override fun registerFields() {
            super.registerFields()
            formHelper.applyCardTextColors(listOf(photoLabel))
        }

        internal inner class StartWorkforceListener(var item: FormItem) : View.OnClickListener {
            override fun onClick(v: View) {
               // Starts the pick flow through the child fragment manager, using the pick request
               // code and mode; this listener does not write item.value.
               ImageUtils.getImageFromIntent(childFragmentManager, ImageUtils.RC_PICK_IMAGE, ImageUtils.MODE_PICK_IMAGE)
            }
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            val value = item.value
            if (isNotEmpty(value)) {
                // The label shows the last path segment, so "/images/a/photo.jpg" gives
                // "photo.jpg". Trailing empty pieces are dropped first, so "/a/b/" gives "b".
                val parts = value.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val fileName = parts[parts.size - 1]
                photoLabel.text = fileName
                photoView.visibility = View.VISIBLE
                // Any value containing "http" anywhere is loaded as a URL string; every other
                // value is loaded as a local File.
                if(value.contains("http")){
                    Picasso.get().load(value).into(photoView)
                }
                else{
                    Picasso.get().load(File(value)).into(photoView)
                }
            } else {
                photoLabel.text = ""
                // An empty value hides the preview and clears the label, so the TextView falls
                // back to its hint.
                photoView.visibility = View.GONE
            }
            photoLabel.setOnClickListener(null)
            photoLabel.setOnClickListener(StartWorkforceListener(item))
        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            photoLabel = itemView.findViewById(R.id.label_edit)
            photoView = itemView.findViewById(R.id.image)
            photoLabel.hint = fieldHelper.getString("job_form.labels.select_or_take_image")
            registerFields()
        }
    }

    /**
     * Same display as PhotoViewHolder, but a tap starts the take-image mode, and the value is
     * always handed to Picasso as a string.
     */
    inner class ImageViewHolder(itemView: View) : FormViewHolder(itemView){
        private val photoView: ImageView
        private val divider: View
        private val photoLabel: TextView
        override fun registerFields() {
            super.registerFields()
            formHelper.applyCardTextColors(listOf(photoLabel))
        }

        internal inner class StopWorkforceListener(var item: FormItem) : View.OnClickListener {
            override fun onClick(v: View) {
                ImageUtils.getImageFromIntent(childFragmentManager, ImageUtils.RC_TAKE_IMAGE, ImageUtils.MODE_TAKE_IMAGE)
            }
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            val value = item.value
            if (isNotEmpty(value)) {
                val parts = value.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val fileName = parts[parts.size - 1]
                photoLabel.text = fileName
                photoView.visibility = View.VISIBLE
                Picasso.get().load(value).into(photoView)
            } else {
                photoLabel.text = ""
                photoView.visibility = View.GONE
            }
            photoLabel.setOnClickListener(null)
            photoLabel.setOnClickListener(StopWorkforceListener(item))
        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            photoLabel = itemView.findViewById(R.id.label_edit)
            photoView = itemView.findViewById(R.id.image)
            photoLabel.hint = fieldHelper.getString("job_form.labels.take_image")
            registerFields()
        }
    }


    /**
     * Combined date and time, picked in two steps: date first, then time.
     */
    inner class DateTimeViewHolder(itemView: View) : FormViewHolder(itemView) {
        @JvmField val adapter: FormItemAdapter = this@FormItemAdapter
        private val divider: View
        val dateTimeField: TextView
        /**
         * An empty value yields the current moment, so an unset field displays and opens at now.
         * Non-empty values go to DateUtils.parseDateTime.
         */
        private fun readDateTime(item: FormItem): Date {
            val value = item.value
            var date: Date? = Date()
            if (isNotEmpty(value)) {
                date = DateUtils.parseDateTime(value)
            }
            return date!!
        }

        override fun registerFields() {
            super.registerFields()
            formHelper.applyCardTextColors(listOf(dateTimeField))
        }

        internal inner class DateClickListener(private val viewHolder: DateTimeViewHolder, private val item: FormItem) : View.OnClickListener {
            override fun onClick(v: View) {
                // setSelected runs before the dialog opens; the date-only holder calls it only
                // after a date is chosen.
                viewHolder.setSelected()
                val currentDate = readDateTime(item)
                val calendar = Calendar.getInstance()
                calendar.time = currentDate
                val d = calendar.get(Calendar.DAY_OF_MONTH)
                val m = calendar.get(Calendar.MONTH)
                val y = calendar.get(Calendar.YEAR)

                // Initialize a new instance of DatePickerDialog
                val datePickerDialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val mincal = Calendar.getInstance()
                    val hour = mincal.get(Calendar.HOUR_OF_DAY)
                    val minute = mincal.get(Calendar.MINUTE)
                    val timePickerDialog = TimePickerDialog(context, TimePickerDialog.OnTimeSetListener { timePicker, hour, minute ->
                        val dateTime = GregorianCalendar(year, monthOfYear, dayOfMonth, hour, minute).time
                        val formattedDateTime = DateUtils.formatDateTime(dateTime)
                        // Written only once a time is set. Cancelling the time dialog leaves
                        // item.value as it was, even though a date was picked.
                        item.value = formattedDateTime
                    }, hour, minute, true)
                    timePickerDialog.show()
                }, y, m, d)
                datePickerDialog.show()
            }
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            val date = readDateTime(item)
            // Display and storage go through different DateUtils formatters: formatDisplayDateTime
            // here and formatDateTime in the picker.
            dateTimeField.text = DateUtils.formatDisplayDateTime(date)
            dateTimeField.setOnClickListener(null)
            dateTimeField.setOnClickListener(DateClickListener(this, item))
        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            dateTimeField = itemView.findViewById(R.id.label_edit)
            dateTimeField.hint = fieldHelper.getString("job_form.labels.select_date_time")
            registerFields()
        }
    }

    /**
     * Editable list of strings, stored in item.value as a JSON array. Rows are added with the plus
     * button, and the list is given a DragSwipeCallback.
     */
    inner class CollectionViewHolder(itemView: View) : FormViewHolder(itemView) {
        private lateinit var adapter: FreeTextAdapter
        /**
         * Throws UninitializedPropertyAccessException if read before the first bind, because
         * adapter is lateinit and is assigned only in bind.
         */
        val itemAdapter: FreeTextAdapter get() = adapter
        private val addButton: ImageView
        private val starView: TextView
        private val collectionView: RecyclerView
        /**
         * Backing list shared with FreeTextAdapter. Every change to it is written back to the
         * bound item through changeCallback.
         */
        val items = ObservableArrayList<String>()
        /**
         * Kept so the next bind can detach it before reloading rows.
         */
        private var changeCallback: ObservableChangeCallback? = null
        private var attachedTouchHelper: ItemTouchHelper? = null

        override fun registerFields() {
            super.registerFields()
            val add = ImageUtils.tintedBitmap(context, R.drawable.plus_black, formHelper.secondaryColor())
            addButton.setImageBitmap(add)
            // After the base card styling, the background and label are styled again and the list
            // gets the card color.
            formHelper.applyBackgroundAndTexts(itemView, listOf(label), listOf())
            formHelper.applyCardColor(collectionView)
        }

        internal inner class AddRowClickListener(private val viewHolder: CollectionViewHolder) : View.OnClickListener {
            override fun onClick(v: View) {
                // Adding an empty row triggers onItemRangeInserted, so the stored JSON gains an
                // extra empty string right away.
                items.add("")
            }
        }

        internal inner class ObservableChangeCallback(private val viewHolder: CollectionViewHolder, private val item: FormItem) : ObservableList.OnListChangedCallback<ObservableList<String>>() {
            override fun onChanged(sender: ObservableList<String>) {
                // Only this callback swallows exceptions from writeValue; the range callbacks
                // below let them propagate.
                try {
                    viewHolder.writeValue(item)
                } catch (e: Exception) {
                }
            }

            override fun onItemRangeInserted(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) {
                viewHolder.writeValue(item)
            }

            override fun onItemRangeMoved(sender: ObservableList<String>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                viewHolder.writeValue(item)
            }

            override fun onItemRangeChanged(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) {
                viewHolder.writeValue(item)
            }

            override fun onItemRangeRemoved(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) {
                viewHolder.writeValue(item)
            }
        }

        /**
         * Serialises every row, in order, into a JSON array string and replaces item.value with
         * it, so rows "a" and "b" give a two-element array.
         */
        fun writeValue(item: FormItem) {
            val jsonBuilder = JsonArrayBuilder()
            for (value in items) {
                jsonBuilder.add(value)
            }
            val result = jsonBuilder.build().toString()
            item.value = result
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            // Both detach steps come before clear(). Clearing and refilling would otherwise fire
            // the previous item's callback and overwrite that item's value.
            changeCallback?.let { items.removeOnListChangedCallback(it) }
            attachedTouchHelper?.attachToRecyclerView(null)
            items.clear()
            // Rows are loaded before the new callback is added, so loading them does not write
            // back into this item.
            val jsonArray = JsonUtils.parseArray(item.value)
            for (i in 0 until jsonArray.length()) {
                val tmp = jsonArray.getString(i)
                items.add(tmp)
            }
            label!!.text = item.label
            val layoutManager = LinearLayoutManager(context)
            // A new adapter and touch helper are created on each bind; the previous helper was
            // detached above, so only one handles the list.
            adapter = FreeTextAdapter(context, items, level)
            collectionView.layoutManager = layoutManager
            collectionView.setHasFixedSize(true)
            collectionView.adapter = adapter
            val callback = eu.dragswipe.recyclerview.DragSwipeCallback(adapter, true, false, false)
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(collectionView)
            attachedTouchHelper = touchHelper
            val listCallback = ObservableChangeCallback(this, item)
            items.addOnListChangedCallback(listCallback)
            changeCallback = listCallback
        }

        /**
         * addButton and label must be found before registerFields, which tints the button and
         * styles the label.
         */
        init {
            addButton = itemView.findViewById(R.id.add_item)
            label = itemView.findViewById(R.id.label)
            starView =  itemView.findViewById(R.id.star)
            collectionView = itemView.findViewById(R.id.collection)
            starView.setVisibility(View.GONE)
            registerFields()
            addButton.setOnClickListener(AddRowClickListener(this))
        }
    }

    /**
     * On/off switch stored as "true" or "false".
     */
    inner class ToggleViewHolder(itemView: View) : FormViewHolder(itemView) {
        private val divider: View
        private val toggle: SwitchButton
        override fun registerFields() {
            super.registerFields()
        }

        internal inner class SwitchToggleListener(private val item: FormItem) : OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton, b: Boolean) {
                item.value = b.toString()
            }
        }

        override fun bind(item: FormItem) {
            super.bind(item)
            // The listener is removed first, so setting isChecked for this item does not fire the
            // listener created for the previous one.
            toggle.setOnCheckedChangeListener(null)
            // toBoolean() is true only for "true" in any letter case, so any other stored text
            // shows the switch unchecked.
            toggle.isChecked = item.value!!.toBoolean()
            toggle.setOnCheckedChangeListener(SwitchToggleListener(item))
        }

        init {
            label = itemView.findViewById(R.id.label)
            divider = itemView.findViewById(R.id.divider)
            toggle = itemView.findViewById(R.id.label_edit)
            registerFields()
        }
    }

    /**
     * Visual separator with no label or value.
     */
    inner class DividerViewHolder(itemView: View) : FormViewHolder(itemView) {

        /**
         * Does not call super, because the base styling needs label, which this holder never sets.
         */
        override fun registerFields() {
            formHelper.applyGradientBackground(itemView)
        }


        /**
         * Skips super.bind for the same reason: the base bind dereferences label with !!.
         */
        override fun bind(item: FormItem) {
            // do nothing
        }

        init {
            registerFields()
        }
    }
}
