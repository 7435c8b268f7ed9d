/* Stand-in for the repackaged httpmime that HttpSender imports: hands on to httpmime 4.0.3. */
package org.brinetec.http.entity.mime.content;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class StringBody extends org.apache.http.entity.mime.content.StringBody {
	public StringBody(String text, Charset charset) throws UnsupportedEncodingException {
		super(text, charset);
	}
}
