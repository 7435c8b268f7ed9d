/* Stand-in for the repackaged httpmime that HttpSender imports: hands on to httpmime 4.0.3. */
package org.brinetec.http.entity.mime.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody {
	public FileBody(File file) {
		super(file);
	}
}
