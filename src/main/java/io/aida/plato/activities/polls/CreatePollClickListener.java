/*
 * Validates the new-poll form and submits it. A click reads the options JSON array, the question,
 * the notification toggle, the results visibility and the image path from the fragment's form
 * fields. A blank question, or fewer than two non-blank options, is rejected with a toast.
 * Otherwise it disables the submit button and calls createPoll with a CreatePollCallback, which
 * re-enables the button when the request returns.
 */
package io.aida.plato.activities.polls;

import android.view.View;
import android.widget.Button;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

import app.ids2.ViewIds;

final class CreatePollClickListener implements View.OnClickListener {
	final NewPollFragment fragment;

	@Override
	public final void onClick(View view) {
		try {
			List allOptions;
			JSONArray optionsArray;
			optionsArray = JsonUtils.parseArray(NewPollFragment.getFormFields(this.fragment).valueOf("options")
			);
			Collection collected = (Collection) (new ArrayList());
			// An empty array gives lastIndex -1, so the loop is skipped and the list stays empty;
			// for three entries it reads indexes 0, 1 and 2.
			int lastIndex = optionsArray.length() - 1;
			if (lastIndex >= 0) {
				int index = 0;
				while (true) {
					collected.add(optionsArray.getString(index));
					if (index == lastIndex) {
						break;
					}

					++index;
				}
			}

			allOptions = (List) collected;
			String question = NewPollFragment.getFormFields(fragment).valueOf("question");
			if (StringUtils.isBlank(question)) {
				Toaster.showError(fragment.getActivity(), "Question is mandatory");
			} else {
				Collection options = new ArrayList();
				Iterator iterator = allOptions.iterator();

				while (iterator.hasNext()) {
					Object option = iterator.next();
					// Blank entries are dropped before counting, so ["A", " ", "B"] yields two
					// valid options and passes the check below.
					if (StringUtils.isNotBlank((String) option)) {
						options.add(option);
					}
				}

				List validOptions = (List) options;
				if (validOptions.size() < 2) {
					Toaster.showError(fragment.getActivity(), "Atleast 2 valid options are needed");
				} else {
					String showNotification = NewPollFragment.getFormFields(fragment).valueOf("send_notification");
					boolean enableNotifications;
					// A missing toggle value means no notification; otherwise Boolean.parseBoolean
					// gives true only for "true", ignoring case.
					if (showNotification != null) {
						String value = showNotification;
						enableNotifications = Boolean.parseBoolean(value);
					} else {
						enableNotifications = false;
					}

					// The configured results visibility is the fallback, replaced by the form's
					// selection whenever one is present.
					String showResults = NewPollFragment.getPollsConfig(fragment).getViewResults();
					showNotification = NewPollFragment.getFormFields(fragment).valueOf("view_results");
					if (showNotification != null) {
						String selected = showNotification;
						showResults = selected;
					}

					String imagePath = NewPollFragment.getFormFields(fragment).valueOf("image");
					File imageFile = null;
					if (imagePath != null) {
						imageFile = new File(imagePath);
					}

					// Disabling and dimming the button blocks a second submit while the request is
					// pending; CreatePollCallback undoes both.
					Button button = (Button) this.fragment.findCachedView(ViewIds.request);
					Intrinsics.checkExpressionValueIsNotNull(button, "request");
					button.setEnabled(false);
					button = (Button) this.fragment.findCachedView(ViewIds.request);
					Intrinsics.checkExpressionValueIsNotNull(button, "request");
					button.setAlpha(0.5F);
					NewPollFragment.getPollsService(this.fragment).createPoll(question, (List) options, imageFile, enableNotifications, showResults, new CreatePollCallback(this));
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}

	}

	CreatePollClickListener(NewPollFragment fragment) {
		this.fragment = fragment;
	}

	// Rethrows checked exceptions (such as JSONException) unchanged, without wrapping them.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
