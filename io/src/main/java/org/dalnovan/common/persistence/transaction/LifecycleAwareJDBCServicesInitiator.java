package org.dalnovan.common.persistence.transaction;

import org.hibernate.engine.jdbc.internal.JdbcServicesInitiator;

/**
 * Initiator of the JDBC services that CommonServiceIntegrator adds to every standard service
 * registry; the services it initiates are Hibernate's own.
 */
public class LifecycleAwareJDBCServicesInitiator extends JdbcServicesInitiator {

    public static final LifecycleAwareJDBCServicesInitiator INSTANCE = new LifecycleAwareJDBCServicesInitiator();
}
