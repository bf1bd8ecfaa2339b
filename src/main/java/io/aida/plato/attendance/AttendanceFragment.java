/*
 * Runs a daily attendance screen. It shows punch-in and punch-out buttons and times, offers a
 * route picker before punch-in, and records check-ins at the places of the chosen route. onCreate
 * builds the two repositories and the AttendanceSettings from the feature's attributes, and
 * setupViews and onShow load the cached routes. The state-changing paths all end in
 * refreshPunchState, which reloads today's record and decides what is visible. EventBus delivers
 * RouteSelectedEvent and RouteLocation events between onViewCreated and onDestroyView. Views come
 * through findCachedView, and a missing view or unset field ends in a NullPointerException from
 * Intrinsics.throwNpe.
 */
package io.aida.plato.attendance;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.karumi.dexter.Dexter;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.AttendanceConfigRepository;
import io.aida.plato.api.AttendanceRepository;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Attendance;
import io.aida.plato.model.CategoryItem;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.LocationPoint;
import io.aida.plato.model.Attributes;
import io.aida.plato.model.Place;
import io.aida.plato.model.PlaceList;
import io.aida.plato.model.RouteSet;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import de.greenrobot.event.EventBus;
import app.ids2.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.rics.india.R;

/**
 * level, levelHelper, stringResolver, createAdapter and showContent are not declared here and come
 * from BaseStarterFragment, along with the lifecycle hooks overridden below.
 */
public final class AttendanceFragment extends BaseStarterFragment {

  /**
   * Shared by showRoutesList and showRouteLocations. Each call replaces it with a new
   * LinearLayoutManager before attaching it to its own list.
   */
  private LinearLayoutManager layoutManager;
  /**
   * Feature id read from the "feature_id" argument in onCreate. It scopes both repositories and
   * forms the first part of getFeatureKey.
   */
  private String featureId6;
  /**
   * Set by RouteSelectedEvent before punch-in. Once a punch exists, and routes are configured and
   * the punch has a route id, refreshPunchState overwrites it with the matching route, or with
   * null if none matches.
   */
  public CategoryItem selectedRoute;
  private RoutesAdapter routesAdapter;
  private CheckinRoutesAdapter routeLocationAdapter;
  /**
   * Starts as a RouteSet over an empty JSON object. setupViews and onShow replace it from the
   * configuration repository's cache.
   */
  public RouteSet routes = new RouteSet(new JSONObject());
  /**
   * Places of the selected route that already have a check-in in today's record. refreshPunchState
   * rebuilds it, and the RouteLocation handler uses it to ignore repeat events for the same place.
   */
  private PlaceList checkedLocations = new PlaceList();
  public AttendanceRepository punchService;
  private AttendanceConfigRepository attendanceConfigurationService;
  /**
   * Today's stored record, or null before punching in. A null value sends refreshPunchState into
   * its punch-in branch.
   */
  public Attendance currentPunch;
  /**
   * Built in onCreate from the feature attributes. It supplies the four punch time limits and the
   * tracking and location check-in switches, and it must be set before refreshPunchState or
   * requestLocationPermission run.
   */
  private AttendanceSettings attendanceConfig;
  /**
   * Map from view id to view. findCachedView creates it on first use and fills it, and
   * clearViewCache empties it.
   */
  private HashMap viewCache;

  /**
   * Hides both the route picker and the location list, and shows the selected_route label. The
   * label text is set only when selectedRoute is non-null, so with no route it keeps whatever text
   * it had. refreshPunchState calls this first, and showRouteLocations calls it at its start; each
   * then reopens only the parts it needs.
   */
  private final void showSelectedRouteOnly() {
    TextView label = (TextView) this.findCachedView(ViewIds.routes_label);
    if (label != null) {
      label.setVisibility(View.GONE);
      RecyclerView list = (RecyclerView) this.findCachedView(ViewIds.routes_list);
      if (list != null) {
        list.setVisibility(View.GONE);
        label = (TextView) this.findCachedView(ViewIds.route_locations_label);
        if (label != null) {
          label.setVisibility(View.GONE);
          list = (RecyclerView) this.findCachedView(ViewIds.route_locations_list);
          if (list != null) {
            list.setVisibility(View.GONE);
            TextView selectedRouteView = (TextView) this.findCachedView(ViewIds.selected_route);
            if (selectedRouteView != null) {
              selectedRouteView.setVisibility(View.VISIBLE);
              if (this.selectedRoute != null) {
                selectedRouteView = (TextView) this.findCachedView(ViewIds.selected_route);
                if (selectedRouteView != null) {
                  CategoryItem route = this.selectedRoute;
                  if (route != null) {
                    selectedRouteView.setText((CharSequence) route.getName());
                  } else {
                    Intrinsics.throwNpe();
                    throw null;
                  }
                } else {
                  Intrinsics.throwNpe();
                  throw null;
                }
              }

            } else {
              Intrinsics.throwNpe();
              throw null;
            }
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * Rebuilds the screen from today's record and the clock. It first hides both buttons and the
   * pickers, so every branch starts blank and turns on only what applies.
   */
  public final void refreshPunchState() {
    AttendanceRepository repository = this.punchService;
    if (repository != null) {
      // Today's record is looked up by the formatted current date. getFeatureKey appends the same
      // date string.
      Attendance stored = (Attendance) repository.findById(DateUtils.formatDate(new Date()));
      if (stored == null) {
        this.currentPunch = null;
      } else if (!Intrinsics.areEqual(stored, this.currentPunch)) {
        this.currentPunch = stored;
      }

      this.hidePunchButtons();
      this.showSelectedRouteOnly();
      // The window checks below compare this string with the configured limits using
      // String.compareTo. That is a character-by-character comparison, so the limits must be
      // written in the same fixed-width format as formatTime's output for the result to follow
      // clock order.
      String currentTime = DateUtils.formatTime(new Date());
      String limit;
      AttendanceSettings config;
      Attendance punch;
      TextView timeView;
      // Leaving this block early skips the remaining button handling but still updates the date label
      punchWindow:
      if (this.currentPunch == null) {
        // No punch yet: both time labels get the placeholder before any window check decides on
        // the button.
        timeView = (TextView) this.findCachedView(ViewIds.punch_in_time);
        if (timeView != null) {
          limit = "--:-- -";
          timeView.setText((CharSequence) "--:-- -");
          timeView = (TextView) this.findCachedView(ViewIds.punch_out_time);
          if (timeView != null) {
            timeView.setText((CharSequence) limit);
            config = this.attendanceConfig;
            if (config != null) {
              // Punch-in cutoff, where a blank value means no cutoff. Example: a limit of "10:00"
              // at current time "10:30" gives a negative compareTo, so the block is left and both
              // buttons stay hidden.
              limit = config.punchInBeforeTime();
              Intrinsics.checkExpressionValueIsNotNull(limit, "this.attendanceConfig!!.punchInBeforeTime()");
              if (!StringsKt.isBlank((CharSequence) limit)) {
                config = this.attendanceConfig;
                if (config != null) {
                  limit = config.punchInBeforeTime();
                  Intrinsics.checkExpressionValueIsNotNull(currentTime, "currentTime");
                  if (limit.compareTo(currentTime) < 0) {
                    break punchWindow;
                  }
                } else {
                  Intrinsics.throwNpe();
                  throw null;
                }
              }

              config = this.attendanceConfig;
              if (config != null) {
                // Earliest punch-in time. Example: a limit of "08:00" at "07:45" compares greater,
                // so the block is left with no button; at "08:15" the check passes.
                limit = config.punchInAfterTime();
                Intrinsics.checkExpressionValueIsNotNull(limit, "this.attendanceConfig!!.punchInAfterTime()");
                if (!StringsKt.isBlank((CharSequence) limit)) {
                  config = this.attendanceConfig;
                  if (config != null) {
                    limit = config.punchInAfterTime();
                    Intrinsics.checkExpressionValueIsNotNull(currentTime, "currentTime");
                    if (limit.compareTo(currentTime) > 0) {
                      break punchWindow;
                    }
                  } else {
                    Intrinsics.throwNpe();
                    throw null;
                  }
                }

                // Inside the window, punch-in becomes available. When routes are configured, the
                // route picker replaces the selected-route label that showSelectedRouteOnly just
                // made visible.
                this.showPunchInButton();
                if (this.routes.hasRoutes()) {
                  this.showRoutesList();
                }

              } else {
                Intrinsics.throwNpe();
                throw null;
              }
            } else {
              Intrinsics.throwNpe();
              throw null;
            }
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      } else {
        // A punch exists: the code resolves its route, then shows the times and the punch-out
        // state.
        punch = this.currentPunch;
        if (punch != null) {
          String routeId = punch.getRouteId();
          // Without configured routes or a route id on the punch, selectedRoute keeps its previous
          // value and only the label is shown.
          if (this.routes.hasRoutes() && routeId != null) {
            this.selectedRoute = this.routes.findRoute(routeId);
            if (this.selectedRoute != null) {
              AttendanceSettings settings = this.attendanceConfig;
              if (settings != null) {
                // With location check-in enabled, checkedLocations is rebuilt from the punch's
                // route-location entries. Only ids that match a place of the selected route are
                // kept; the rest are dropped.
                if (settings.canCheckinLocations()) {
                  punch = this.currentPunch;
                  if (punch != null) {
                    List routeLocations = punch.getRouteLocations();
                    this.checkedLocations = new PlaceList();
                    Iterator iterator = routeLocations.iterator();

                    while (iterator.hasNext()) {
                      LocationPoint routeLocation = (LocationPoint) iterator.next();
                      CategoryItem route = this.selectedRoute;
                      if (route != null) {
                        PlaceList places = route.getLocations();
                        Intrinsics.checkExpressionValueIsNotNull(routeLocation, "routeLocation");
                        Place place = places.findPlaceById(routeLocation.getLocationId());
                        if (place != null) {
                          this.checkedLocations.add(place);
                        }
                      } else {
                        Intrinsics.throwNpe();
                        throw null;
                      }
                    }

                    // The list is built after checkedLocations is complete, because
                    // showRouteLocations hands that set to the adapter.
                    this.showRouteLocations();
                  } else {
                    Intrinsics.throwNpe();
                    throw null;
                  }
                } else {
                  this.showSelectedRouteOnly();
                }
              } else {
                Intrinsics.throwNpe();
                throw null;
              }
            } else {
              // No route in the set matches the punch's route id, so selectedRoute is now null and
              // the label keeps its earlier text.
              this.showSelectedRouteOnly();
            }
          } else {
            this.showSelectedRouteOnly();
          }

          timeView = (TextView) this.findCachedView(ViewIds.punch_in_time);
          if (timeView != null) {
            punch = this.currentPunch;
            if (punch != null) {
              timeView.setText((CharSequence) punch.getPunchInTime());
              // Punch-out is shown first; the window checks below may hide it again.
              this.showPunchOutButton();
              timeView = (TextView) this.findCachedView(ViewIds.punch_out_time);
              if (timeView != null) {
                punch = this.currentPunch;
                if (punch != null) {
                  String punchOut = punch.getPunchOutTime();
                  String punchOutText;
                  // A missing punch-out time keeps the placeholder text.
                  if (punchOut != null) {
                    punchOutText = punchOut;
                  } else {
                    punchOutText = "--:-- -";
                  }

                  timeView.setText((CharSequence) punchOutText);
                  punch = this.currentPunch;
                  if (punch != null) {
                    punchOut = punch.getPunchOutTime();
                    // Only an open punch, with no punch-out time, consults the punch-out window. A
                    // completed punch hides both buttons.
                    if (punchOut == null) {
                      config = this.attendanceConfig;
                      if (config != null) {
                        // Punch-out cutoff. Once the current time sorts after it, both buttons are
                        // hidden and the block is left, which skips the earliest-time check.
                        limit = config.punchOutBeforeTime();
                        Intrinsics.checkExpressionValueIsNotNull(limit, "this.attendanceConfig!!.punchOutBeforeTime()");
                        if (!StringsKt.isBlank((CharSequence) limit)) {
                          config = this.attendanceConfig;
                          if (config != null) {
                            limit = config.punchOutBeforeTime();
                            Intrinsics.checkExpressionValueIsNotNull(currentTime, "currentTime");
                            if (limit.compareTo(currentTime) < 0) {
                              this.hidePunchButtons();
                              break punchWindow;
                            }
                          } else {
                            Intrinsics.throwNpe();
                            throw null;
                          }
                        }

                        config = this.attendanceConfig;
                        if (config != null) {
                          // Earliest punch-out time. Before it, both buttons are hidden, but the
                          // punch-in time and route display stay on screen.
                          limit = config.punchOutAfterTime();
                          Intrinsics.checkExpressionValueIsNotNull(limit, "this.attendanceConfig!!.punchOutAfterTime()");
                          if (!StringsKt.isBlank((CharSequence) limit)) {
                            config = this.attendanceConfig;
                            if (config != null) {
                              limit = config.punchOutAfterTime();
                              Intrinsics.checkExpressionValueIsNotNull(currentTime, "currentTime");
                              if (limit.compareTo(currentTime) > 0) {
                                this.hidePunchButtons();
                              }
                            } else {
                              Intrinsics.throwNpe();
                              throw null;
                            }
                          }
                        } else {
                          Intrinsics.throwNpe();
                          throw null;
                        }
                      } else {
                        Intrinsics.throwNpe();
                        throw null;
                      }
                    } else {
                      this.hidePunchButtons();
                    }
                  } else {
                    Intrinsics.throwNpe();
                    throw null;
                  }
                } else {
                  Intrinsics.throwNpe();
                  throw null;
                }
              } else {
                Intrinsics.throwNpe();
                throw null;
              }
            } else {
              Intrinsics.throwNpe();
              throw null;
            }
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      }

      // Reached after every branch, including early exits from the labelled block above.
      TextView dateView = (TextView) this.findCachedView(ViewIds.date);
      if (dateView != null) {
        dateView.setText((CharSequence) DateUtils.formatDisplayDate(new Date()));
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * Asks for fine location permission through Dexter only when tracking is enabled. The result
   * goes to an AttendancePermissionListener given this fragment. attendanceConfig must already be
   * set by onCreate, or this throws.
   */
  public final void requestLocationPermission() {
    AttendanceSettings config = this.attendanceConfig;
    if (config != null) {
      if (config.isTrackingEnabled()) {
        Dexter.withActivity(this.getActivity()).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(new AttendancePermissionListener(this)).check();
      }

    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * Shows the check-in list for the selected route. It calls showSelectedRouteOnly, then reopens
   * the location label and list. With no selected route, only visibility changes and no adapter is
   * attached. Otherwise currentPunch must be non-null, because its punch-out time decides the
   * adapter's punched-out flag.
   */
  private final void showRouteLocations() {
    this.showSelectedRouteOnly();
    TextView label = (TextView) this.findCachedView(ViewIds.route_locations_label);
    if (label != null) {
      label.setVisibility(View.VISIBLE);
      RecyclerView list = (RecyclerView) this.findCachedView(ViewIds.route_locations_list);
      if (list != null) {
        list.setVisibility(View.VISIBLE);
        if (this.selectedRoute != null) {
          TextView selectedRouteView = (TextView) this.findCachedView(ViewIds.selected_route);
          if (selectedRouteView != null) {
            CategoryItem route = this.selectedRoute;
            if (route != null) {
              selectedRouteView.setText((CharSequence) route.getName());
              FragmentActivity activity = this.getActivity();
              this.layoutManager = new LinearLayoutManager(activity);
              activity = this.getActivity();
              route = this.selectedRoute;
              if (route != null) {
                PlaceList places = route.getLocations();
                OrganisationKey level = this.level;
                PlaceList checked = this.checkedLocations;
                Attendance punch = this.currentPunch;
                if (punch != null) {
                  // True once any non-blank punch-out time is recorded. It is passed to the
                  // adapter together with the checked places.
                  boolean punchedOut = StringUtils.isNotBlank(punch.getPunchOutTime());
                  this.routeLocationAdapter = new CheckinRoutesAdapter(activity, places, level, checked, punchedOut);
                  list = (RecyclerView) this.findCachedView(ViewIds.route_locations_list);
                  if (list != null) {
                    list.setLayoutManager((RecyclerView.LayoutManager) this.layoutManager);
                    list = (RecyclerView) this.findCachedView(ViewIds.route_locations_list);
                    if (list != null) {
                      list.setHasFixedSize(true);
                      list = (RecyclerView) this.findCachedView(ViewIds.route_locations_list);
                      if (list != null) {
                        // The row adapter goes through the inherited createAdapter before being
                        // attached, rather than being set directly.
                        list.setAdapter((RecyclerView.Adapter) this.createAdapter((RecyclerView.Adapter) this.routeLocationAdapter));
                      } else {
                        Intrinsics.throwNpe();
                        throw null;
                      }
                    } else {
                      Intrinsics.throwNpe();
                      throw null;
                    }
                  } else {
                    Intrinsics.throwNpe();
                    throw null;
                  }
                } else {
                  Intrinsics.throwNpe();
                  throw null;
                }
              } else {
                Intrinsics.throwNpe();
                throw null;
              }
            } else {
              Intrinsics.throwNpe();
              throw null;
            }
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        }

      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * Shows the route picker and hides the location list and the selected-route label. A new
   * RoutesAdapter is built on each call from the current routes, with selectedRoute passed in. A
   * route chosen through RouteSelectedEvent therefore reaches the adapter on the next refresh.
   */
  private final void showRoutesList() {
    TextView label = (TextView) this.findCachedView(ViewIds.routes_label);
    if (label != null) {
      label.setVisibility(View.VISIBLE);
      RecyclerView list = (RecyclerView) this.findCachedView(ViewIds.routes_list);
      if (list != null) {
        list.setVisibility(View.VISIBLE);
        label = (TextView) this.findCachedView(ViewIds.route_locations_label);
        if (label != null) {
          label.setVisibility(View.GONE);
          list = (RecyclerView) this.findCachedView(ViewIds.route_locations_list);
          if (list != null) {
            list.setVisibility(View.GONE);
            TextView selectedRouteView = (TextView) this.findCachedView(ViewIds.selected_route);
            if (selectedRouteView != null) {
              selectedRouteView.setVisibility(View.GONE);
              this.layoutManager = new LinearLayoutManager(this.getActivity());
              this.routesAdapter = new RoutesAdapter(this.getActivity(), this.routes.getRoutes(), this.level, this.selectedRoute);
              list = (RecyclerView) this.findCachedView(ViewIds.routes_list);
              if (list != null) {
                list.setLayoutManager((RecyclerView.LayoutManager) this.layoutManager);
                list = (RecyclerView) this.findCachedView(ViewIds.routes_list);
                if (list != null) {
                  list.setHasFixedSize(true);
                  list = (RecyclerView) this.findCachedView(ViewIds.routes_list);
                  if (list != null) {
                    list.setAdapter((RecyclerView.Adapter) this.createAdapter((RecyclerView.Adapter) this.routesAdapter));
                  } else {
                    Intrinsics.throwNpe();
                    throw null;
                  }
                } else {
                  Intrinsics.throwNpe();
                  throw null;
                }
              } else {
                Intrinsics.throwNpe();
                throw null;
              }
            } else {
              Intrinsics.throwNpe();
              throw null;
            }
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * Reads the routes from the configuration repository's local cache, refreshes the punch state,
   * then calls showContent. It requires onCreate to have created the repository. No fetch is
   * started here; only onShow calls fetch.
   */
  @Override
  protected void setupViews() {
    AttendanceConfigRepository configService = this.attendanceConfigurationService;
    if (configService != null) {
      RouteSet cachedRoutes = (RouteSet) configService.getCached();
      Intrinsics.checkExpressionValueIsNotNull(cachedRoutes, "attendanceConfigurationService!!.allLocal");
      this.routes = cachedRoutes;
      this.refreshPunchState();
      this.showContent();
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * Needs an arguments bundle; a null bundle throws. The "feature_id" value, together with level,
   * scopes both repositories.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = this.getArguments();
    if (arguments != null) {
      this.featureId6 = arguments.getString("feature_id");
      this.punchService = new AttendanceRepository(this.getActivity(), this.featureId6, this.level);
      this.attendanceConfigurationService = new AttendanceConfigRepository(this.getActivity(), this.featureId6, this.level);
      // The settings come from the feature with this id in the cached organisation. A null result
      // fails the check on the next line, and onCreate throws.
      SiteFeature feature = this.level.createStore(this.getActivity()).getCachedOrganisation().getFeatures().findById(this.featureId6);
      Intrinsics.checkExpressionValueIsNotNull(feature, "featureById");
      Attributes attributes = feature.getAttributes();
      this.attendanceConfig = new AttendanceSettings(attributes);
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * Undoes the EventBus.getDefault().register(this) call made in onViewCreated. The cache is cleared so that views from
   * the destroyed layout are not returned later.
   */
  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
    this.clearViewCache();
  }

  /**
   * Stores the picked route and redraws. Before punch-in, the route goes to a new RoutesAdapter.
   * After punch-in, refreshPunchState may replace it with the punch's own route.
   */
  public final void onEvent(RouteSelectedEvent event) {
    Intrinsics.checkParameterIsNotNull(event, "event");
    this.selectedRoute = event.route;
    this.refreshPunchState();
  }

  /**
   * Adds nothing to the inherited behaviour; reloading and redrawing happen in onShow and
   * setupViews instead.
   */
  @Override
  public void onResume() {
    super.onResume();
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Paired with EventBus.getDefault().unregister(this) in onDestroyView. Both calls must stay tied to the view
    // lifecycle.
    EventBus.getDefault().register(this);
  }

  /**
   * Reloads routes from the cache and starts a configuration fetch with a TrackingConfigCallback
   * given this fragment. onRefreshComplete also reaches this method.
   */
  @Override
  public void onShow() {
    AttendanceConfigRepository configService = this.attendanceConfigurationService;
    if (configService != null) {
      RouteSet cachedRoutes = (RouteSet) configService.getCached();
      Intrinsics.checkExpressionValueIsNotNull(cachedRoutes, "attendanceConfigurationService!!.allLocal");
      this.routes = cachedRoutes;
      configService = this.attendanceConfigurationService;
      if (configService != null) {
        // refreshPunchState runs right after fetch is called, on the cached routes read above, so
        // the buttons reflect the current time whenever the screen is shown.
        configService.fetch(new TrackingConfigCallback(this));
        this.refreshPunchState();
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * Leaves exactly one of the two buttons visible.
   */
  public final void showPunchInButton() {
    Button button = (Button) this.findCachedView(ViewIds.punch_in);
    if (button != null) {
      button.setVisibility(View.VISIBLE);
      button = (Button) this.findCachedView(ViewIds.punch_out);
      if (button != null) {
        button.setVisibility(View.GONE);
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * The reverse of showPunchInButton; refreshPunchState calls it whenever a punch exists, before
   * the window checks.
   */
  public final void showPunchOutButton() {
    Button button = (Button) this.findCachedView(ViewIds.punch_in);
    if (button != null) {
      button.setVisibility(View.GONE);
      button = (Button) this.findCachedView(ViewIds.punch_out);
      if (button != null) {
        button.setVisibility(View.VISIBLE);
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * Used at the start of every refresh and whenever a punch-out window or a completed punch rules
   * out both actions.
   */
  public final void hidePunchButtons() {
    Button button = (Button) this.findCachedView(ViewIds.punch_in);
    if (button != null) {
      button.setVisibility(View.GONE);
      button = (Button) this.findCachedView(ViewIds.punch_out);
      if (button != null) {
        button.setVisibility(View.GONE);
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * Applies the level's gradient to the root container.
   */
  @Override
  public void onLoadContent() {
    RelativeLayout container = (RelativeLayout) this.findCachedView(ViewIds.container);
    this.levelHelper.applyGradientBackground(container);
  }

  /**
   * Styles the date, clock, labels, both time cards and both buttons through levelHelper, then
   * sets button and label texts from stringResolver keys. Each time card is styled with its time
   * view and its label passed as separate lists.
   */
  @Override
  public void onRefreshContent() {
    this.levelHelper.applyCardAndTexts((RelativeLayout) this.findCachedView(ViewIds.container), Arrays.asList(new TextView[]{(TextView) this.findCachedView(ViewIds.date), (TextClock) this.findCachedView(ViewIds.time)}), Arrays.asList(new TextView[]{(TextView) this.findCachedView(ViewIds.routes_label), (TextView) this.findCachedView(ViewIds.route_locations_label), (TextView) this.findCachedView(ViewIds.selected_route)}));
    LinearLayout punchInContainer = (LinearLayout) this.findCachedView(ViewIds.punch_in_container);
    TextView punchInTime = (TextView) this.findCachedView(ViewIds.punch_in_time);
    // The time view and label of each card are checked before that card is styled; a missing one
    // throws at this point.
    if (punchInTime == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    List punchInValues = Arrays.asList(new TextView[]{punchInTime});
    TextView punchInLabel = (TextView) this.findCachedView(ViewIds.punch_in_time_lbl);
    if (punchInLabel == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    this.levelHelper.applyCardAndTexts(punchInContainer, punchInValues, Arrays.asList(new TextView[]{punchInLabel}));
    LinearLayout punchOutContainer = (LinearLayout) this.findCachedView(ViewIds.punch_out_container);
    TextView punchOutTime = (TextView) this.findCachedView(ViewIds.punch_out_time);
    if (punchOutTime == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    List punchOutValues = Arrays.asList(new TextView[]{punchOutTime});
    TextView punchOutLabel = (TextView) this.findCachedView(ViewIds.punch_out_time_lbl);
    if (punchOutLabel == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    this.levelHelper.applyCardAndTexts(punchOutContainer, punchOutValues, Arrays.asList(new TextView[]{punchOutLabel}));
    this.levelHelper.applyPrimaryButtons(Arrays.asList(new Button[]{(Button) this.findCachedView(ViewIds.punch_in), (Button) this.findCachedView(ViewIds.punch_out)}));
    Button button = (Button) this.findCachedView(ViewIds.punch_in);
    if (button != null) {
      button.setText((CharSequence) this.stringResolver.getString("attendance.labels.punch_in"));
      button = (Button) this.findCachedView(ViewIds.punch_out);
      if (button != null) {
        button.setText((CharSequence) this.stringResolver.getString("attendance.labels.punch_out"));
        TextView label = (TextView) this.findCachedView(ViewIds.route_locations_label);
        if (label != null) {
          label.setText((CharSequence) this.stringResolver.getString("attendance.labels.checkin_to_location"));
          label = (TextView) this.findCachedView(ViewIds.routes_label);
          if (label != null) {
            label.setText((CharSequence) this.stringResolver.getString("attendance.labels.select_routes"));
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * Records a check-in at a route place. Nothing happens if the place is already in
   * checkedLocations or the punch has a punch-out time. A null currentPunch throws, because that
   * check sits outside the try.
   */
  public final void onEvent(RouteLocation event) {
    Intrinsics.checkParameterIsNotNull(event, "event");
    if (!this.checkedLocations.contains(event.route)) {
      Attendance punch = this.currentPunch;
      if (punch != null) {
        if (!StringUtils.isBlank(punch.getPunchOutTime())) {
          return;
        }

        try {
          JsonBuilder checkin = new JsonBuilder();
          // Each check-in entry holds the time in epoch milliseconds, the device latitude and
          // longitude, and the place id.
          checkin.put("time", System.currentTimeMillis());
          Location location = event.location;
          Intrinsics.checkExpressionValueIsNotNull(location, "event.location");
          checkin.put("lat", Double.valueOf(location.getLatitude()));
          location = event.location;
          Intrinsics.checkExpressionValueIsNotNull(location, "event.location");
          checkin.put("lng", Double.valueOf(location.getLongitude()));
          Place routeLocation = event.route;
          Intrinsics.checkExpressionValueIsNotNull(routeLocation, "event.routeLocation");
          checkin.put("location_id", routeLocation.getId());
          JSONObject json = checkin.build();
          punch = this.currentPunch;
          if (punch != null) {
            // The new entry is appended to the punch's existing route-location entries, and a
            // whole record is rebuilt around them.
            JsonArrayBuilder routeLocations = punch.getRouteLocationsJson();
            routeLocations.add(json);
            // The rebuilt record copies the key, punch-in time, route id and location from the
            // current punch. No punch-out time is written; the early return above means it is
            // blank at this point.
            JsonBuilder record = new JsonBuilder();
            punch = this.currentPunch;
            if (punch != null) {
              record.put("item_id", punch.getKey());
              punch = this.currentPunch;
              if (punch != null) {
                record.put("punch_in_time", punch.getPunchInTime());
                punch = this.currentPunch;
                if (punch != null) {
                  record.put("route_id", punch.getRouteId());
                  punch = this.currentPunch;
                  if (punch != null) {
                    // The location value is passed through its string form and parsed into a fresh
                    // JSON object.
                    record.put("location", JsonUtils.parseObject(punch.getLocations().toString()));
                    record.put("route_locations", routeLocations.build());
                    JSONObject recordJson = record.build();
                    AttendanceRepository repository = this.punchService;
                    if (repository != null) {
                      // After storing, a success toast shows, and refreshPunchState reloads
                      // today's record from the repository and redraws the list.
                      repository.store(new Attendance(recordJson));
                      Toaster.show(this.getActivity(), this.stringResolver.getString("attendance.labels.checkin_success"));
                      this.refreshPunchState();
                    } else {
                      Intrinsics.throwNpe();
                      throw null;
                    }
                  } else {
                    Intrinsics.throwNpe();
                    throw null;
                  }
                } else {
                  Intrinsics.throwNpe();
                  throw null;
                }
              } else {
                Intrinsics.throwNpe();
                throw null;
              }
            } else {
              Intrinsics.throwNpe();
              throw null;
            }
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        } catch (Exception e) {
          Crashlytics.logException(e);
        }

      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    }
  }

  /**
   * Attaches the click handlers. Each listener is handed this fragment.
   */
  @Override
  public void onLoadStart() {
    Button button = (Button) this.findCachedView(ViewIds.punch_in);
    if (button != null) {
      button.setOnClickListener(new CheckinClickListener(this));
      button = (Button) this.findCachedView(ViewIds.punch_out);
      if (button != null) {
        button.setOnClickListener(new PunchOutClickListener(this));
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  /**
   * Reruns onShow, which rereads the cached routes, starts a new fetch and redraws.
   */
  @Override
  public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
    Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
    this.onShow();
  }

  // Looks up views once and keeps them by id until the view is destroyed
  public View findCachedView(int id) {
    // The map is created on first use, so the cache works before clearViewCache is ever called.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // A null lookup result is stored too. Because get then returns null, the next call searches
    // the layout again.
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      // Before the view exists or after it is gone, null is returned and nothing is cached.
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.attendance;
  }

  /**
   * Leaves the map allocated but empty; findCachedView refills it from the next layout.
   */
  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  /**
   * Joins the feature id and today's date with a hyphen. The date part is the same formatted
   * string used as the record key in refreshPunchState. A null feature id gives the text "null"
   * before the hyphen.
   */
  public final String getFeatureKey() {
    return this.featureId6 + "-" + DateUtils.formatDate(new Date());
  }

  public final String getFeatureId() {
    return this.featureId6;
  }

  public final AttendanceSettings getAttendanceConfig() {
    return this.attendanceConfig;
  }

  /**
   * Gives other classes the inherited string resolver, the same one used here for labels and
   * toasts.
   */
  public final io.aida.plato.base.StringResolver getHelper() {
    return this.stringResolver;
  }
}
