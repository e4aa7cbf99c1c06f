/*
 * Implements the application service binder by turning each call into an argument List and handing
 * it, with the owning service's context, to a singleton fetch or load helper, or by forwarding it
 * straight to DefaultApplicationServiceImpl. Results are cast from Object to Map, List or Boolean,
 * so a helper that returns another type makes the call throw ClassCastException. Several calls
 * pass one value through NetworkUtils.md5Hex before it leaves, while others send it as given. The
 * stub keeps no state of its own beyond the service reference.
 */
package com.lz.activity.huaibei.app.service;

import com.lz.activity.huaibei.app.service.fetch.ServiceRegionQuery;
import com.lz.activity.huaibei.app.service.fetch.ServiceInfoService;
import com.lz.activity.huaibei.app.service.fetch.ServiceQueryService;
import com.lz.activity.huaibei.app.service.fetch.ConvenienceListService;
import com.lz.activity.huaibei.app.service.fetch.ConvenienceQueryService;
import com.lz.activity.huaibei.app.service.fetch.DualQueryService;
import com.lz.activity.huaibei.app.service.fetch.PreviewNavService;
import com.lz.activity.huaibei.app.service.fetch.QueryCommonService;
import com.lz.activity.huaibei.app.service.fetch.ResultCheckService;
import com.lz.activity.huaibei.app.service.fetch.ServerDataLoader;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.data.cache.ProductFetcher;
import com.lz.activity.huaibei.app.service.fetch.AppUpdater;
import com.lz.activity.huaibei.app.service.fetch.DataLoader;
import com.lz.activity.huaibei.app.service.fetch.HttpContentLoader;
import com.lz.activity.huaibei.app.service.fetch.ProductInfoLoader;
import com.lz.activity.huaibei.app.service.fetch.PushUrlLoader;
import com.lz.activity.huaibei.app.service.fetch.AdvertisementListService;
import com.lz.activity.huaibei.app.service.fetch.AdvertisementItemService;
import com.lz.activity.huaibei.app.service.fetch.AdListService;
import com.lz.activity.huaibei.app.service.fetch.UserLockService;
import com.lz.activity.huaibei.app.service.fetch.UserLockService2;
import com.lz.activity.huaibei.app.service.fetch.UserLoginService;
import com.lz.activity.huaibei.app.service.fetch.UserRegisterService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DefaultApplicationServiceStub extends ApplicationServiceStub {
    /**
     * Every method uses this field: it supplies the context passed to each helper and receives the
     * calls that are forwarded to the implementation.
     */
    final DefaultApplicationServiceImpl service;

    DefaultApplicationServiceStub(DefaultApplicationServiceImpl service) {
        this.service = service;
    }

    @Override
    public int queryCode(String source) {
        return service.queryInt(source);
    }

    @Override
    public String resolveValue(String path, String code) {
        return service.resolve(path, code);
    }

    @Override
    public Map loadSettings() {
        return service.requestPaperDatas();
    }

    @Override
    public Map queryPagedList(String key, String value, int offset, int pageSize) {
        // Builds four positional arguments in this order: key, md5Hex of value, then offset and
        // pageSize as strings, so offset 20 and pageSize 10 become "20" and "10".
        List args = new ArrayList();
        args.add(key);
        args.add(NetworkUtils.md5Hex(value));
        args.add(offset+"");
        args.add(pageSize+"");
        return (Map) DualQueryService.getInstance().fetch(service.context, args);
    }

    @Override
    public Map queryByParams(List args) {
        // args reaches the helper unchanged, so the caller decides its layout.
        return (Map) AdListService.getInstance().fetch(service.context, args);
    }

    @Override
    public List listItems() {
        return service.queryList();
    }

    @Override
    public Map fetchResource(String key) {
        return service.queryMap(key);
    }

    @Override
    public Map queryMapPair(String x, String y) {
        return service.queryMapPair(x, y);
    }

    @Override
    public Map queryConvenience(List parameters) {
        return (Map) ConvenienceQueryService.getInstance().fetch(service.context, parameters);
    }

    @Override
    public List queryItems() {
        return service.queryItems();
    }

    @Override
    public Map queryByKey(String key) {
        return service.queryByKey(key);
    }

    @Override
    public Map queryPair(String first, String second) {
        return service.queryPair(first, second);
    }

    @Override
    public Map queryEpsilon(List args) {
        return (Map) AdvertisementListService.getInstance().fetch(service.context, args);
    }

    @Override
    public List checkUpdate() {
        // The updater takes no arguments here and is given null instead of a list.
        return (List) AppUpdater.getInstance().checkUpdate(service.context, null);
    }

    @Override
    public Map queryMapByKey(String s) {
        return service.queryMapByKey(s);
    }

    @Override
    public Map queryPreviewNav(String first, String second) {
        List lst = new ArrayList();
        lst.add(first);
        lst.add(second);
        // first and second keep their order as slots 0 and 1.
        return (Map) PreviewNavService.getInstance().fetch(service.context, lst);
    }

    @Override
    public Map queryEta(List args) {
        return (Map) AdvertisementItemService.getInstance().fetch(service.context, args);
    }

    @Override
    public Map loadProductInfo(String key) {
        // Applies fixed paging: key, an empty second value, offset "0" and size "100", in the same
        // four-slot order as queryPagedList.
        List args = new ArrayList();
        args.add(key);
        args.add("");
        args.add("0");
        args.add("100");
        return (Map) ProductInfoLoader.getInstance().load(service.context, args);
    }

    @Override
    public Map login(String first, String second) {
        List args = new ArrayList();
        args.add(first);
        args.add(second);
        // Credentials go out as given, first then second, with no md5Hex step.
        return (Map) UserLoginService.getInstance().login(service.context, args);
    }

    @Override
    public Map queryParamsList(List args) {
        return (Map) ServiceQueryService.getInstance().fetch(service.context, args);
    }

    @Override
    public void clearState() {
        // Delegates to refresh() on the implementation; the stub itself holds nothing to clear.
        service.refresh();
    }

    @Override
    public Map loadHttpContent() {
        // The loader is called with null, so it must work without arguments.
        return (Map) HttpContentLoader.getInstance().load(service.context, null);
    }

    @Override
    public Map fetchConvenienceList(String key) {
        return (Map) ConvenienceListService.getInstance().fetch(service.context, null);
    }

    @Override
    public Map fetchParamsList(List args) {
        return (Map) ServiceInfoService.getInstance().fetch(service.context, args);
    }

    @Override
    public boolean registerUser(String first, String second) {
        List args = new ArrayList();
        args.add(first);
        args.add(second);
        // The helper must return a non-null Boolean, because the cast and unboxing throw
        // otherwise. The comparison reduces to the unboxed value itself.
        return Boolean.TRUE.booleanValue() == ((Boolean) UserRegisterService.getInstance().registerUser(service.context, args)).booleanValue();
    }

    @Override
    public Map fetchByKey(String key) {
        List args = new ArrayList();
        args.add(key);
        return (Map) ServiceRegionQuery.getInstance().fetch(service.context, args);
    }

    @Override
    public Map loadData(List src) {
        return (Map) DataLoader.getInstance().load(service.context, src);
    }

    @Override
    public void applyUserLock(String productId, String value) {
        List args = new ArrayList();
        args.add(productId);
        args.add(value);
        // Any result of the lock call is discarded, and the method reports nothing back.
        UserLockService.getInstance().load(service.context, args);
    }

    @Override
    public Map fetchProduct(String id) {
        List parts = new ArrayList();
        parts.add(id);
        // The id is wrapped in a one-item list for the product fetcher.
        return (Map) ProductFetcher.getInstance().fetchProduct(service.context, parts);
    }

    @Override
    public Map loadParamsList(List args) {
        return (Map) ServerDataLoader.getInstance().load(service.context, args);
    }

    @Override
    public void lockUser(String usr, String token) {
        List pair = new ArrayList();
        pair.add(usr);
        pair.add(token);
        // Uses the same two-slot shape as applyUserLock but goes to a different lock service.
        UserLockService2.getInstance().lockUser(service.context, pair);
    }

    @Override
    public Map loadPushUrl(String path) {
        List segs = new ArrayList();
        segs.add(path);
        return (Map) PushUrlLoader.getInstance().load(service.context, segs);
    }

    @Override
    public boolean checkResult(String query, String hash) {
        List tup = new ArrayList();
        tup.add(query);
        // The second value is sent in md5Hex form. The returned Boolean must be non-null, or
        // unboxing throws.
        tup.add(NetworkUtils.md5Hex(hash));
        Boolean res = (Boolean) ResultCheckService.getInstance().fetch(service.context, tup);
        return res.booleanValue() == true;
    }

    @Override
    public Map queryCommon(String lhs, String rhs) {
        List combo = new ArrayList();
        combo.add(lhs);
        combo.add(NetworkUtils.md5Hex(rhs));
        // lhs goes as given and rhs in md5Hex form.
        return (Map) QueryCommonService.getInstance().fetch(service.context, combo);
    }

    @Override
    public Map queryDual(String head, String tail) {
        List lst = new ArrayList();
        lst.add(head);
        lst.add(NetworkUtils.md5Hex(tail));
        // The same helper receives four items from queryPagedList and two here.
        return (Map) DualQueryService.getInstance().fetch(service.context, lst);
    }

    @Override
    public Map queryDelta(String alpha, String beta) {
        List two = new ArrayList();
        two.add(alpha);
        two.add(beta);
        // Unlike queryDual, beta is sent exactly as given, without md5Hex.
        return (Map) DualQueryService.getInstance().fetch(service.context, two);
    }
}
