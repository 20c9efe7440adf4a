/*
 * Registers LifecycleAwareJDBCServicesInitiator with Hibernate's service registry builder, so
 * Hibernate uses it when the registry builds its services.
 */
package org.dalnovan.common.persistence.transaction;

import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.service.spi.ServiceContributor;

public class CommonServiceIntegrator implements ServiceContributor {
    @Override
    public void contribute(StandardServiceRegistryBuilder serviceRegistryBuilder) {
        serviceRegistryBuilder.addInitiator(LifecycleAwareJDBCServicesInitiator.INSTANCE);
    }
}
