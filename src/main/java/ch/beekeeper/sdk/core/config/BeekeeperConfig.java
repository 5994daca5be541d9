package ch.beekeeper.sdk.core.config;

import ch.beekeeper.sdk.core.dagger.scopes.CoreScope;
import ch.beekeeper.sdk.core.utils.BeekeeperUrls;

import javax.inject.Inject;

/**
 * The app's build settings, filled in once at start: the tenant domain it is made for (empty for
 * a self-service app, where the user picks the tenant) and whether it is a debug build.
 */
@CoreScope
public class BeekeeperConfig {

    private String tenantDomain = "";

    private boolean debug = false;

    @Inject
    public BeekeeperConfig() {
    }

    public String getTenantDomain() {
        return tenantDomain;
    }

    public void setTenantDomain(String tenantDomain) {
        this.tenantDomain = tenantDomain;
        BeekeeperUrls.INSTANCE.setTenantDomain(tenantDomain);
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isSelfServiceApp() {
        return tenantDomain.isEmpty();
    }
}
