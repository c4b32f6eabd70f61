/*
 * Describes one POST request to a fixed journey path. The constructor fills the query parameters
 * once, and the three overrides pass the path, the method and that map to the JourneyFilter
 * caller.
 */
package com.taldator.main.util.journey;

import com.taldator.main.http.HttpConnection.HttpMethod;
import com.taldator.main.object.MakeJourneyParams;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.item.Line;
import com.up.freetrip.domain.item.Team;
import com.up.freetrip.domain.metadata.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeJourneyTripProductFilter extends JourneyFilter {

    private Map<String, String> queryParams = new HashMap<String, String>();

    public MakeJourneyTripProductFilter(MakeJourneyParams params,Team team,Line line) {
        // line and team are optional; when one is null, its key is left out of the map.
        if(line!=null){
            queryParams.put("itemId", String.valueOf(line.getItemId()));
        }

        if(team!=null){
            queryParams.put("teamId", String.valueOf(team.getTeamId()));
        }

        // params itself must not be null. Null theme entries are skipped, and if every entry is
        // null an empty ID list is still serialized and sent.
        if (params.getThemes() != null && params.getThemes().size() > 0) {
            List<Long> themeIds = new ArrayList<Long>();
            for (Theme theme : params.getThemes()) {
                if(theme != null){
                    themeIds.add(theme.getThemeId() ) ;
                }

            }
            queryParams.put("jsonThemeIds",  JsonUtils.bean2json(themeIds));
        }
    }


    @Override
    public String getUrl() {
        return "/journey/journeys/minor/customize/line";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the field itself, so a change a caller makes to the map also reaches later
        // requests.
        return queryParams;
    }
}
