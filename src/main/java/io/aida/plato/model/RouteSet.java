/*
 * Wraps the "routes" JSON array as a CategoryItemList and offers lookup by route id.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class RouteSet extends BaseModel {

    private final CategoryItemList routes;

    public RouteSet(JSONObject json) {
        super(json.toString());
        routes = new CategoryItemList(JsonUtils.getArray(json, "routes"));
    }

    /**
     * The lookup is delegated to CategoryItemList.findById.
     */
    public CategoryItem findRoute(String routeId) {
        return routes.findById(routeId);
    }

    public CategoryItemList getRoutes() {
        return routes;
    }

    /**
     * True only when at least one route was parsed.
     */
    public boolean hasRoutes() {
        return routes.size() > 0;
    }
}
