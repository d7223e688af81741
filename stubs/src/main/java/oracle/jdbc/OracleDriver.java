/*
 * Stand-in for Oracle's JDBC driver: no Oracle server runs here, so this driver hands the SQL to
 * PostgreSQL through PgJDBC. Only the members that the project calls.
 */
package oracle.jdbc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.jdbc.driver.OracleResultSet;
import oracle.sql.STRUCT;

/**
 * Takes jdbc:oracle:thin:@//HOST:PORT/DATABASE, opens jdbc:postgresql://HOST:PORT/DATABASE and
 * hands back a Connection in which every ResultSet of a PreparedStatement is an OracleResultSet.
 * Registered for DriverManager in META-INF/services/java.sql.Driver.
 */
public class OracleDriver implements Driver {

	private static final String PREFIXO = "jdbc:oracle:thin:@//";

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		// Unlike Oracle's driver, this connects to PostgreSQL at the URL's host, port and
		// database.
		Connection conexao = new org.postgresql.Driver().connect("jdbc:postgresql://" + url.substring(PREFIXO.length()), info);
		return (Connection) envolver(conexao, Connection.class);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIXO);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	// Passes each call on to alvo, so that the driver's own SQLException reaches the caller, and
	// wraps the PreparedStatements it makes and their ResultSets.
	private static Object envolver(Object alvo, Class<?> tipo) {
		return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { tipo }, (proxy, metodo, args) -> {
			// Oracle reads the object value directly, but this parses the column text.
			if (metodo.getName().equals("getSTRUCT"))
				return STRUCT.ler(((ResultSet) alvo).getString((Integer) args[0]));
			Object retorno;
			try {
				retorno = metodo.invoke(alvo, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			if (retorno instanceof PreparedStatement)
				return envolver(retorno, PreparedStatement.class);
			if (retorno instanceof ResultSet && alvo instanceof PreparedStatement)
				return envolver(retorno, OracleResultSet.class);
			return retorno;
		});
	}
}
