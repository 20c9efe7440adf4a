/*
 * Starts the full Spring Boot context and proves its DataSource reaches a real database by reading
 * the product version through JDBC metadata.
 */
package io.lanrara.common;

import static org.junit.Assert.assertNotNull;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The program's context comes up against MariaDB.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class PlatformApplicationTest {

    @Autowired
    private DataSource dataSource;

    @Test
    public void contextStartsAgainstMariaDb() throws Exception {
        // getConnection throws an SQLException when the database cannot be reached, which fails
        // the test before the null check.
        assertNotNull(dataSource.getConnection().getMetaData().getDatabaseProductVersion());
    }
}
