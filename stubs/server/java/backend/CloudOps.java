/*
 * Part of the backend stand-in (see BackendServer): stands in for the cloud object storage (Aliyun
 * OSS) that the app uploads recordings to, and for the STS endpoint of the app's server that hands
 * out its temporary credentials; neither can be had here. api/upload/sts issues credentials for an
 * hour; the object store (at the address of the app's OSS endpoint setting) keeps what a PUT signed
 * with them sends, under its object key, for the operations that read the recording.
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

final class CloudOps {

    private CloudOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        // the credentials the SDK's OSSAuthCredentialsProvider reads
        s.route("sts", r -> {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject o = new JsonObject();
            o.addProperty("StatusCode", 200);
            o.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("SecurityToken", UUID.randomUUID().toString());
            o.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000)));
            db.table("stsCredentials").add(o.deepCopy());
            return o;
        });
        // PUT /<bucket>/<key> (the SDK's form for an endpoint that is not OSS's own domain) with "Authorization: OSS
        // <AccessKeyId>:<signature>" and the STS token
        s.route("PUT object", r -> {
            String id = r.headers.get("Authorization").substring(4).split(":")[0];
            JsonObject credentials = db.find("stsCredentials", "AccessKeyId", id);
            if (credentials == null || !credentials.get("SecurityToken").getAsString().equals(r.headers.get("x-oss-security-token"))) {
                return Store.refuse(403, "InvalidAccessKeyId");
            }
            // path style: the bucket, then the object's key; an object is read back by its key at the bucket's own address
            String[] bucketAndKey = r.path.substring(1).split("/", 2);
            if (bucketAndKey.length < 2 || bucketAndKey[1].isEmpty()) {
                return Store.refuse(400, "InvalidObjectName");
            }
            String key = bucketAndKey[1];
            db.putFile(key, r.body);
            JsonObject object = new JsonObject();
            object.addProperty("bucket", bucketAndKey[0]);
            object.addProperty("key", key);
            object.addProperty("size", r.body.length);
            db.table("cloudObjects").add(object);
            return new byte[0];
        });
    }

    /** The object of a public address of the storage ("https://<host>/<key>"), or null. */
    static byte[] object(Store db, String url) {
        int key = url == null ? -1 : url.indexOf('/', url.indexOf("://") + 3);
        return key < 0 ? null : db.file(url.substring(key + 1));
    }
}
