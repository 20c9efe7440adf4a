/*
 * Boots the app with the event data source configuration imported, and points its rcmevent
 * connection properties at the rcm test database's settings through placeholders, so no second
 * database is needed. The test fetches the event transaction manager and entity manager factory by
 * the configuration's bean-name constants.
 */
package io.lanrara.common.jpa;

import static org.junit.Assert.assertSame;

import io.lanrara.common.jpa.config.EventDataSourceConfig;

import javax.annotation.Resource;
import javax.persistence.EntityManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * An app that imports the event configuration, with its data source on the test database, runs
 * event transactions on the event persistence unit.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = {
        "spring.datasource.rcmevent.url=${spring.datasource.rcm.url}",
        "spring.datasource.rcmevent.username=${spring.datasource.rcm.username}",
        "spring.datasource.rcmevent.password=${spring.datasource.rcm.password}",
        "spring.datasource.rcmevent.driver-class-name=${spring.datasource.rcm.driver-class-name}"})
@Import(EventDataSourceConfig.class)
public class EventDataSourceTest {

    @Resource(name = EventDataSourceConfig.TRANSACTION_MANAGER)
    private JpaTransactionManager transactionManager;

    @Resource(name = EventDataSourceConfig.ENTITY_MANAGER)
    private EntityManagerFactory entityManagerFactory;

    @Test
    public void eventTransactionManagerRunsOnTheEventEntityManagerFactory() {
        // assertSame compares identity, so a separate factory built with the same settings would
        // fail this check.
        assertSame(entityManagerFactory, transactionManager.getEntityManagerFactory());
    }
}
