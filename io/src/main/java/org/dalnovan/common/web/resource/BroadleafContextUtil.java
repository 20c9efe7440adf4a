package org.dalnovan.common.web.resource;

import java.util.Locale;

import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.stereotype.Component;

/**
 * Sets up a request context for work done outside of a web request.
 */
@Component("blBroadleafContextUtil")
public class BroadleafContextUtil {

    /**
     * A context without request or site, in the default locale, when the thread has none.
     */
    public void establishThinRequestContext() {
        // A context already set, such as one for a web request, is left as it is.
        if (BroadleafRequestContext.getBroadleafRequestContext() == null) {
            BroadleafRequestContext context = new BroadleafRequestContext();
            // The JVM default locale is used, since no request is there to give one. Request, site
            // and profile stay null.
            context.setJavaLocale(Locale.getDefault());
            BroadleafRequestContext.setBroadleafRequestContext(context);
        }
    }
}
