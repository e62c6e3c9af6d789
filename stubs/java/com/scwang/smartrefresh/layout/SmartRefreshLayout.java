// Small stand-in replacement for SmartRefreshLayout 1.x written for this project, which no registry serves here.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

/** The 1.x class name over the 2.x kernel, with the classic header and footer. */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    static {
        setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the refresh listener once the view is attached (1.x delayed it too), without waiting for the header animation. */
    @Override
    public boolean autoRefresh() {
        post(() -> {
            if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        });
        return true;
    }
}
