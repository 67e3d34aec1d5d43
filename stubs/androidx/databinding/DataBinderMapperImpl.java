/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding build generates in
 * the app to merge the app's own mapper with all module mappers (the runtime's MergedDataBinderMapper
 * behaviour). It is DataBindingUtil's mapper. It starts from the app's root mapper,
 * com.aldania.core.DataBinderMapperImpl, and takes in every mapper reached through
 * collectDependencies, each class once, then the app's libraries' mappers, which the root mapper does
 * not list. Mappers are loaded by name so that this file compiles on its own.
 */
package androidx.databinding;

import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataBinderMapperImpl extends DataBinderMapper {
    static final String APP_MAPPER = "com.aldania.core.DataBinderMapperImpl";
    // In the order the app's root mapper takes them: the SDK's modules first, then the app's
    // libraries (a layout both claim, such as the bottom dialog's, binds as the SDK's).
    private static final String[] MODULES = {
        "com.renmenia.atmlocations", "com.renmenia.authentication",
        "com.renmenia.banktransfer", "com.renmenia.basiclogin", "com.renmenia.billpay", "com.renmenia.cardswap",
        "com.renmenia.checkdeposit", "com.renmenia.commonui", "com.renmenia.composecommonui", "com.renmenia.core",
        "com.renmenia.creditbuilderloan", "com.renmenia.creditscore", "com.renmenia.dda",
        "com.renmenia.debitcardtransfer", "com.renmenia.directdeposit", "com.renmenia.documentcenter",
        "com.renmenia.ecash", "com.renmenia.egift", "com.renmenia.ewallet", "com.renmenia.featurecontrol",
        "com.renmenia.financialhealth", "com.renmenia.greendotmobilesdk", "com.renmenia.help",
        "com.renmenia.linkaccount", "com.renmenia.managecard", "com.renmenia.overdraft",
        "com.renmenia.personalinfo", "com.renmenia.scc", "com.renmenia.settings", "com.renmenia.taxcenter",
        "com.renmenia.theme", "com.renmenia.transactions", "com.renmenia.userauthvalidation",
        "com.renmenia.vault", "com.renmenia.verification",
        "com.aldania.conversationsdk", "com.aldania.conversationsdk.chatuikit", "com.aldania.inbox",
        "com.aldania.backupbalance", "com.aldania.baseuilib", "com.aldania.billpay", "com.aldania.cashback",
        "com.aldania.overdraft", "com.aldania.securedcard", "com.aldania.theme.ui", "com.aldania.themelib",
        "com.aldania.vault",
        // the app module's layouts that its views inflate through DataBindingUtil (bindings in package databinding)
        "databinding",
    };

    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();
    private final Set<Class<?>> mAdded = new HashSet<>();

    DataBinderMapperImpl() {
        addMapper(APP_MAPPER);
        for (String module : MODULES) {
            addMapper(module + ".DataBinderMapperImpl");
        }
    }

    private boolean addMapper(String className) {
        try {
            addMapper((DataBinderMapper) Class.forName(className).getDeclaredConstructor().newInstance());
            return true;
        } catch (ReflectiveOperationException | LinkageError e) {
            if (className.equals(APP_MAPPER)) {
                Log.w("DataBinderMapperImpl", "app data-binding mapper not in the build, taking module mappers: " + e);
            }
            return false;
        }
    }

    /** Adds a mapper and, depth first, the mappers it depends on; a mapper class is added once. */
    synchronized void addMapper(DataBinderMapper mapper) {
        if (mAdded.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
