/*
 * Computes a fingerprint of the app's signing certificate. It reads the package's signatures
 * through the package manager, hashes the first one with the "SHA" digest and returns the result
 * as Base64. When the package lookup fails, the algorithm is missing or there are no signatures,
 * it returns an empty string.
 */
package purchase;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.valberia.render.GameActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureHasher {

    public static String getSignatureHash() {
        String hash = "";
        try {
            PackageInfo pkgInfo = GameActivity.instance
                    .getPackageManager().getPackageInfo(
                            GameActivity.instance.getApplication().getPackageName(),
                            PackageManager.GET_SIGNATURES);
            Signature[] signature = pkgInfo.signatures;
            // Only the first certificate is hashed, and an empty array returns the empty string at
            // once.
            if(signature.length == 0) {
                return hash;
            }

            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(signature[0].toByteArray());
            byte[] digest = md.digest();
            // Base64.DEFAULT adds line breaks, including a trailing newline, so callers that
            // compare the result must allow for it.
            hash = Base64.encodeToString(digest, Base64.DEFAULT);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }
}
