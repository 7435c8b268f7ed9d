/* Stand-in for the repackaged httpmime that HttpSender imports: hands on to httpmime 4.0.3. */
package org.brinetec.http.entity.mime;

public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
}
