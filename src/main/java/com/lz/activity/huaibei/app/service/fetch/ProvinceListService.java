/*
 * Builds the region picker list from the local database through WendaoAreaDao; the context and
 * params are unused. Each entry is a Map with "id" and "name" keys, led by a fixed entry with id
 * 0.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.app.entry.dao.WendaoAreaDao;
import com.lz.activity.huaibei.core.db.bean.WendaoAreaBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceListService extends BaseQueryService {
	
	
	private static ProvinceListService instance = new ProvinceListService();

    private ProvinceListService() {
    }

    public static ProvinceListService getInstance() {
        return instance;
    }
    
    @SuppressWarnings("unchecked")
    public Object fetch(Context context, List params) {
    	
    	// Returned empty when the DAO gives null, so callers never receive null here.
    	List python = new ArrayList();
    	// load from db
		List caIt = WendaoAreaDao.getInstance().loadAreas();
		if (caIt != null) {
			// id & name
			Map python_entry = new HashMap();
			// The id 0 entry comes first, so N areas produce N+1 entries; for example, 5 areas
			// give 6 maps.
			python_entry.put("id", 0);
			python_entry.put("name", "全    国");
			python.add(python_entry);
			for(Object ca : caIt){
				
				// Elements must be WendaoAreaBean. Any other type throws ClassCastException, which
				// is not caught here.
				WendaoAreaBean p = (WendaoAreaBean)ca;
				python_entry = new HashMap();
				python_entry.put("id", p.getId());
				python_entry.put("name", p.getName());
				python.add(python_entry);
			}
		}
        
        return python;
    }

}
