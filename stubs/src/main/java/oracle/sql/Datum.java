/*
 * Stand-in for Oracle's JDBC driver: no Oracle server runs here, so oracle.jdbc.OracleDriver
 * hands the SQL to PostgreSQL. Only the members that the project calls.
 */
package oracle.sql;

/**
 * One attribute of a STRUCT, kept as its text; null stands for a null attribute.
 */
public class Datum {

	private final String valor;

	public Datum(String valor) {
		this.valor = valor;
	}

	public String stringValue() {
		return valor;
	}
}
