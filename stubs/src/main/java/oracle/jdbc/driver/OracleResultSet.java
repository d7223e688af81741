/*
 * Stand-in for Oracle's JDBC driver: no Oracle server runs here, so oracle.jdbc.OracleDriver
 * hands the SQL to PostgreSQL. Only the members that the project calls.
 */
package oracle.jdbc.driver;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.STRUCT;

/**
 * Every ResultSet of a PreparedStatement on the stand-in's connections.
 */
public interface OracleResultSet extends ResultSet {

	/**
	 * The object value of column i, or null where the column is null.
	 */
	STRUCT getSTRUCT(int i) throws SQLException;
}
