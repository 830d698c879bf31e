/*
 * Checks that JdbcSessionProvider builds its session from the Database properties in
 * RimPublicProperties and hands back the same session on each call. The session must open a
 * working connection and reach the closed state after close. restore puts back the three keys that
 * the test saved before overwriting them.
 */
package net.rim.shared.service.jdbc;

import static org.junit.Assert.*;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

import net.rim.application.ipproxyservice.RimPublicProperties;

public class JdbcSessionProviderTest {
    private static final String[] KEYS = { "Database.url", "Database.user", "Database.password" };
    private Properties saved = new Properties();

    @After
    public void restore() {
        for (int i = 0; i < KEYS.length; i++) {
            RimPublicProperties.getInstance().remove(KEYS[i]);
            if (saved.containsKey(KEYS[i])) {
                RimPublicProperties.getInstance().put(KEYS[i], saved.get(KEYS[i]));
            }
        }
    }

    @Test
    public void providerGivesOneSessionRunningSqlOnTheConfiguredDatabase() throws Exception {
        // With no DB_CLOSE_DELAY, this in-memory H2 database lasts only while a connection to it
        // is open, so the table exists only for this session.
        String[] values = { "jdbc:h2:mem:providerTest", "sa", "" };
        for (int i = 0; i < KEYS.length; i++) {
            Object old = RimPublicProperties.getInstance().get(KEYS[i]);
            if (old != null) {
                saved.put(KEYS[i], old);
            }
            RimPublicProperties.getInstance().put(KEYS[i], values[i]);
        }
        JdbcSessionProvider provider = new JdbcSessionProvider();
        JDBCSession session = (JDBCSession) provider.getSession();
        // The provider keeps one session: a second call gives the same object.
        assertSame(session, provider.getSession());
        session.open();
        try {
            Statement statement = session.getConnection().createStatement();
            statement.execute("CREATE TABLE T(ID INT)");
            statement.execute("INSERT INTO T VALUES (41), (1)");
            // The sum is 41 + 1 = 42, and H2's DATABASE() reports the name from the URL in upper
            // case.
            ResultSet sum = statement.executeQuery("SELECT SUM(ID), DATABASE() FROM T");
            assertTrue(sum.next());
            assertEquals(42, sum.getInt(1));
            assertEquals("PROVIDERTEST", sum.getString(2));
        } finally {
            session.close();
        }
        // The state is read after close, which shows close moved the session to STATE_CLOSED.
        assertEquals(JdbcSessionImpl.STATE_CLOSED, session.getState());
    }
}
