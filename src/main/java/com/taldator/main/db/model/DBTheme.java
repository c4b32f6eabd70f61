/*
 * Caches Theme records per country in the DBTheme table and converts them back to Theme objects.
 * The constructor flattens a Theme, taking the country id from the theme or from a fallback
 * argument, and stamps createTime. The query helpers filter by countryId, optionally together with
 * type, and getThemes passes each row through getTheme into a fresh list. getLastUpdateTime reads
 * the newest createTime for a country, and the delete helpers clear either one country or the
 * whole table.
 */
package com.taldator.main.db.model;

import com.taldator.main.db.Model;
import com.taldator.main.db.annotation.Column;
import com.taldator.main.db.annotation.Table;
import com.taldator.main.db.query.Delete;
import com.taldator.main.db.query.Select;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Theme;

import java.util.ArrayList;
import java.util.List;

@Table(name = "DBTheme")
public class DBTheme extends Model {

    @Column(name = "type")
    public Integer type;

    @Column(name = "themeName")
    public String themeName;

    @Column(name = "englishName")
    public String englishName;

    @Column(name = "url")
    public String url;

    @Column(name = "pressUrl")
    public String pressUrl;

    @Column(name = "overUrl")
    public String overUrl;

    @Column(name = "description")
    public String description;

    @Column(name = "countryId")
    public Long countryId;

    @Column(name = "createTime")
    public Long createTime;

    public DBTheme() {
        super();
    }

    public DBTheme(Theme theme, long nCountryId, boolean bApkIni) {
        // The theme id is kept in the inherited mId field rather than in a column of its own, and
        // getTheme reads it back from there.
        mId = theme.getThemeId();
        type = theme.getType();
        themeName = theme.getThemeName();
        englishName = theme.getEnglishName();
        url = theme.getUrl();
        pressUrl = theme.getPressUrl();
        overUrl = theme.getOverUrl();
        description = theme.getDescription();
        Country country = theme.getCountry();
        // The theme's own country takes precedence, and nCountryId is used only when the theme has
        // none. For example, a theme with country 5 passed with nCountryId 7 is stored under 5.
        if(country != null)
            countryId = country.getCountryId();
        else
            countryId = nCountryId;
        //内置数据的时间记为0，其他数据记录当前时间
        if(bApkIni)
            createTime = 0L;
        else
            createTime = System.currentTimeMillis();
    }

    private static Theme getTheme(DBTheme dbTheme) {
        Theme theme = new Theme();
        theme.setThemeId(dbTheme.mId);
        theme.setType(dbTheme.type);
        theme.setThemeName(dbTheme.themeName);
        theme.setEnglishName(dbTheme.englishName);
        theme.setUrl(dbTheme.url);
        theme.setPressUrl(dbTheme.pressUrl);
        theme.setOverUrl(dbTheme.overUrl);
        theme.setDescription(dbTheme.description);
        // A Country carrying only the id is always attached, because no other country fields are
        // stored.
        Country country = new Country();
        country.setCountryId(dbTheme.countryId);
        theme.setCountry(country);
        return theme;
    }

    /**
     * 得到Theme的DB列表
     *
     * @param nCountryId 国家ID
     * @return DBTheme列表
     */
    public static List<DBTheme> getDBThemes(long nCountryId) {
        List<DBTheme> list = new Select().from(DBTheme.class).where("countryId = ?", nCountryId).execute();
        return list;
    }

    /**
     * 得到主题列表
     *
     * @param nCountryId 国家ID
     * @return Theme列表
     */
    public static List<Theme> getThemes(long nCountryId) {
        // Starting from an empty list means callers get an empty list, not null, when nothing
        // matches or the query returns null.
        List<Theme> themes = new ArrayList<Theme>();
        List<DBTheme> dbThemes = getDBThemes(nCountryId);
        if (dbThemes != null) {
            for (DBTheme dbTheme : dbThemes) {
                Theme theme = getTheme(dbTheme);
                themes.add(theme);
            }
        }
        return themes;
    }

    /**
     * 得到Theme的DB列表
     *
     * @param nCountryId 国家ID
     * @return DBTheme列表
     */
    public static List<DBTheme> getDBThemes(long nCountryId, int nType) {
        // Both conditions must hold. The bind arguments follow the placeholder order: type first,
        // then country.
        List<DBTheme> list = new Select().from(DBTheme.class).where("type = ? and countryId = ?",
                nType, nCountryId).execute();
        return list;
    }

    /**
     * 得到主题列表
     *
     * @param nCountryId 国家ID
     * @return Theme列表
     */
    public static List<Theme> getThemes(long nCountryId, int nType) {
        List<Theme> themes = new ArrayList<Theme>();
        List<DBTheme> dbThemes = getDBThemes(nCountryId, nType);
        if (dbThemes != null) {
            for (DBTheme dbTheme : dbThemes) {
                Theme theme = getTheme(dbTheme);
                themes.add(theme);
            }
        }
        return themes;
    }

    /**
     * 获取指定国家ID主题中最新的创建时间
     *
     * @param nCountryId 国家ID
     * @return 最新创建时间
     */
    public static long getLastUpdateTime(long nCountryId) {
        long lTime = 0;
        // Sorting by createTime descending and taking one row yields the newest time. With no rows
        // the result is 0, the same value bundled rows carry, so a country that holds only bundled
        // themes also reports 0.
        List<DBTheme> list = new Select().from(DBTheme.class).where("countryId = ?", nCountryId)
                .orderBy("createTime DESC").offset(0).limit(1).execute();
        if (list != null && list.size() > 0) {
            DBTheme dbTheme = list.get(0);
            lTime = dbTheme.createTime;
        }
        return lTime;
    }

    /**
     * 删除指定国家ID的主题
     *
     * @param nCountryId 国家ID
     */
    public static void deleteByCountry(long nCountryId) {
        new Delete().from(DBTheme.class).where("countryId = ?", nCountryId).execute();
    }
    /**
     * 删除所有数据
     */
    public static void deleteAll() {
        new Delete().from(DBTheme.class).execute();
    }

}
