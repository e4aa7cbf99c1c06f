/*
 * Builds the category picker list from the local database through CategoryDao rather than over the
 * network; the context and params are not used. Each entry is a Map with "id" and "name" keys, and
 * a fixed entry with id 0 is placed ahead of the database rows.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;
import android.util.Log;

import com.lz.activity.huaibei.app.entry.dao.CategoryDao;
import com.lz.activity.huaibei.core.db.bean.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaListService extends BaseQueryService {
	
	
	private static AreaListService instance = new AreaListService();

    private AreaListService() {
    }

    public static AreaListService getInstance() {
        return instance;
    }
    
    @SuppressWarnings("unchecked")
    public Object fetch(Context context, List params) {
    	
    	// When the DAO returns null, this list is returned empty, so callers get an empty list
    	// rather than null.
    	List result = new ArrayList();
    	// load from db
		List caIt = CategoryDao.getInstance().loadCategories();
		if (caIt != null) {
			// id & name
			Map entry0 = new HashMap();
			entry0.put("id", 0);
			entry0.put("name", "全部");
			result.add(entry0);
			for(Object ca : caIt){
				
				// Each element must be a Category. Any other type throws ClassCastException, which
				// this method does not catch.
				Category p = (Category)ca;
				entry0 = new HashMap();
				entry0.put("id", p.getId());
				entry0.put("name", p.getName());
				result.add(entry0);
			}
			Log.i("DefaultApplicationServiceImpl", "Has recv areas info.");
		}
        
        return result;
    }

}
