/*
 * Orders attendees only by the first letter of their upper-cased full name, using the default
 * locale.
 */
package io.aida.plato.activities.connects

import io.aida.plato.model.Attendee

import java.util.Comparator
import java.util.Locale

object NameComparator : Comparator<Attendee> {
    override fun compare(lhs: Attendee, rhs: Attendee): Int {
        // An empty fullName throws here. "alice" and "Adam" both map to 'A' and compare as 0, so
        // names sharing an initial keep no defined order.
        val fullName1: Char = lhs.fullName.uppercase(Locale.getDefault())[0]
        val rhsFullName = rhs.fullName.uppercase(Locale.getDefault())
        val fullName2: Char = rhsFullName[0]
        return if (fullName1 == fullName2) {
            0
        } else if (fullName1 < fullName2) {
            -1
        } else {
            1
        }
    }
}
