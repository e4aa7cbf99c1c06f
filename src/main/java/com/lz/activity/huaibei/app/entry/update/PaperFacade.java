/*
 * Singleton facade over AccountService's PaperModule and FunctionModule components, with the
 * service resolved from ServiceLocator once at class initialization. queryPaper and getPaperList
 * return PermissionState.none or null when either the service or the module is missing. login,
 * queryStatus and clearData check only the module, so they require the service to have been found.
 * login returns nothing; any outcome can only come back through the Handler passed in, such as
 * LoginClickListener's LoginHandler.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.content.Context;
import android.os.Handler;

import com.lz.activity.huaibei.biz.service.AccountService;
import com.lz.activity.huaibei.data.function.FunctionModule;
import com.lz.activity.huaibei.data.paper.PaperModule;
import com.lz.activity.huaibei.core.pay.PermissionState;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.List;

public class PaperFacade {
	private static PaperFacade instance = new PaperFacade();
	
	private AccountService service;
	
	private PaperFacade() {
		super();
		service = (AccountService) ServiceLocator.getInstance().getService(AccountService.class);
	}
	
	public static PaperFacade getInstance() {
		return instance;
	}
	
	public PermissionState queryPaper(Context context, Paper paper) {
		// A missing service or module yields PermissionState.none rather than an exception.
		if (service == null)
			return PermissionState.none;
		PaperModule module = (PaperModule) service.getComponent(PaperModule.class);
		if (module == null)
			return PermissionState.none;
		return module.loadPaper(context, paper);
	}
	
	/**
	 * A null result means no service or no FunctionModule, which is different from an empty list
	 * returned by the module.
	 */
	public List getPaperList(Context context) {
		if (service == null)
			return null;
		FunctionModule module = (FunctionModule) service.getComponent(FunctionModule.class);
		if (module == null)
			return null;
		return module.loadFunctions(context);
	}
	
	public void login(Context context, String userName, String password, Handler handler) {
		// If FunctionModule is missing, the call is dropped silently and this method sends the
		// handler no message.
		FunctionModule module = (FunctionModule) service.getComponent(FunctionModule.class);
		if (module != null)
			module.runFunction(context, userName, password, handler);
	}
	
	public PermissionState queryStatus(Context context) {
		FunctionModule module = (FunctionModule) service.getComponent(FunctionModule.class);
		if (module == null)
			return PermissionState.none;
		return module.getFunctionResult(context);
	}
	
	public void clearData(Context context) {
		FunctionModule module = (FunctionModule) service.getComponent(FunctionModule.class);
		if (module != null)
			module.refreshFunctions(context);
	}
}
