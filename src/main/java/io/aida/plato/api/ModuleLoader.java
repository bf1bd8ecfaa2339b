/*
 * Starts background loading of feature modules for an organisation. It first submits a base module
 * task. It then walks the site's features and, for each recognised type, builds a matching task
 * and hands it to AccessChecker with the context and session. Features of any other type are
 * skipped. Any exception while reading features or submitting tasks is logged to Crashlytics and
 * ends the walk.
 */
package io.aida.plato.api;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.util.AccessChecker;

public class ModuleLoader {

    public void loadModules(Context context, OrganisationKey session) {
        // background sync has no screen to ask a guest on: a guest is asked to log in when acting, not here
        context = context.getApplicationContext();
        try {
            // The base task is submitted before any feature task.
            AccessChecker.checkAccess(context, session, new BaseModuleTask(this, context, session));
            // Features come from the store created for this session. The checks form an else-if
            // chain, so each feature matches at most one branch, tested in the listed order.
            for (SiteFeature feature2 : session.createStore(context).getData().getFeatures()) {
                if (feature2.isType("Polls")) {
                    AccessChecker.checkAccess(context, session, new PollsModuleTask(this, context, feature2, session));
                } else if (feature2.isType("Agenda")) {
                    AccessChecker.checkAccess(context, session, new AgendaModuleTask(this, context, feature2, session));
                } else if (feature2.isType("EventCalendar")) {
                    AccessChecker.checkAccess(context, session, new EventCalendarModuleTask(this, context, feature2, session));
                } else if (feature2.isType("Assessments")) {
                    AccessChecker.checkAccess(context, session, new AssessmentsModuleTask(this, context, feature2, session));
                } else if (feature2.isType("Surveys")) {
                    // Surveys is the only type that passes two tasks, a main one and an extra one,
                    // in a single checkAccess call.
                    AccessChecker.checkAccess(context, session, new SurveysModuleTask(this, context, feature2, session),
                            new SurveysModuleExtraTask(this, context, feature2, session));
                } else if (feature2.isType("Puzzle")) {
                    AccessChecker.checkAccess(context, session, new PuzzleModuleTask(this, context, feature2, session));
                } else if (feature2.isType("Gallery")) {
                    AccessChecker.checkAccess(context, session, new GalleryModuleTask(this, context, feature2, session));
                } else if (feature2.isType("Blogs")) {
                    AccessChecker.checkAccess(context, session, new BlogsModuleTask(this, context, feature2, session));
                } else if (feature2.isType("Workforce")) {
                    AccessChecker.checkAccess(context, session, new WorkforceModuleTask(this, context, feature2, session));
                } else if (feature2.isType("Presentations")) {
                    AccessChecker.checkAccess(context, session, new PresentationsModuleTask(this, context, feature2, session));
                } else if (feature2.isType("Documents")) {
                    AccessChecker.checkAccess(context, session, new DocumentsModuleTask(this, context, feature2, session));
                } else if (feature2.isType("Challenges")) {
                    AccessChecker.checkAccess(context, session, new ChallengesModuleTask(this, context, feature2, session));
                } else if (feature2.isType("LearningModule")) {
                    AccessChecker.checkAccess(context, session, new LearningModuleTask(this, context, feature2, session));
                } else if (feature2.isType("Attendance")) {
                    AccessChecker.checkAccess(context, session, new AttendanceModuleTask(this, context, feature2, session));
                } else if (feature2.isType("MyContacts")) {
                    AccessChecker.checkAccess(context, session, new MyContactsModuleTask(this, context, feature2, session));
                }
            }
        } catch (Exception e) {
            // One exception stops the loop, so features after the failing one get no task. Tasks
            // already handed to AccessChecker are not withdrawn.
            Crashlytics.logException(e);
        }

    }

}
