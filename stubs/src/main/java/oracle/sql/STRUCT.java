/*
 * Stand-in for Oracle's JDBC driver: no Oracle server runs here, so oracle.jdbc.OracleDriver
 * hands the SQL to PostgreSQL. Only the members that the project calls.
 */
package oracle.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * An object value, read from PostgreSQL's text of a composite value such as
 * (Recife,"Boa Vista","Rua A, 10",10,50000-000).
 */
public class STRUCT {

	private final Datum[] atributos;

	private STRUCT(Datum[] atributos) {
		this.atributos = atributos;
	}

	/**
	 * Attributes are all text here, whereas Oracle's STRUCT gives typed Datums such as NUMBER.
	 */
	public Datum[] getOracleAttributes() {
		return atributos;
	}

	/**
	 * Fields may be quoted; inside quotes a doubled quote or a backslash escapes the next
	 * character. An empty unquoted field is null.
	 */
	public static STRUCT ler(String texto) {
		if (texto == null)
			return null;
		List<Datum> atributos = new ArrayList<>();
		StringBuilder campo = new StringBuilder();
		boolean dentroDeAspas = false, cotado = false;
		for (int i = 1; i < texto.length(); i++) {
			char c = texto.charAt(i);
			if (dentroDeAspas) {
				if (c == '\\' || (c == '"' && texto.charAt(i + 1) == '"'))
					campo.append(texto.charAt(++i));
				else if (c == '"')
					dentroDeAspas = false;
				else
					campo.append(c);
			} else if (c == ',' || c == ')') {
				atributos.add(new Datum(campo.length() == 0 && !cotado ? null : campo.toString()));
				campo.setLength(0);
				cotado = false;
			} else if (c == '"')
				dentroDeAspas = cotado = true;
			else
				campo.append(c);
		}
		return new STRUCT(atributos.toArray(new Datum[0]));
	}
}
