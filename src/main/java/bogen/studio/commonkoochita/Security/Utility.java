/*
 * Verifies a JWT taken from a header of the form scheme, space, token, and returns its user_name
 * claim. The signature is checked with an RSA public key rebuilt from an embedded base64 X.509
 * string, and the claims must hold user_name and an unexpired exp.
 */
package bogen.studio.commonkoochita.Security;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class Utility {

    public static String getUsernameFromToken(String header) throws NoSuchAlgorithmException, InvalidKeySpecException {
        String tokens[] = header.split(" ");
        // The token is the second space-separated part, so a header with no space makes tokens[1]
        // throw.
        String token = tokens[1].trim();
        String pubkeyb64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtx5XIQ7QRnKZRRDexf7XzZxMhf+hE807qwi0Ul1WWcLt5be7zsHGdOsn3BGGB8BAmeA54qespU7MJFNIW21lQb/XqexShrsiOvVxs8Z75RZfA2UjYwV1tHW58MTIgRdER67aJj0hIofgOFztB0CNRHaehltR3up3tEPnz0HxsuSESmPccU86YJUKyu2QUW7hcrj0yUBeFiFrDhRKel5O9+X862FOE+aSWAaX69hTUTf8CDSXpAlH93xX27Uz5h/bTbSIB2fXbsINe0d4HdX2TQceyBQe+LoNmIfrnTPjyvf67ICGYFkCH8G7zF9851o63sbquWKA6NQ90ydkV/hOtwIDAQAB";

        byte pubkeyder[] = Base64.getDecoder().decode(pubkeyb64);

        PublicKey pubkey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(pubkeyder));

        Claims claims = Jwts.parser().setSigningKey(pubkey).parseClaimsJws(token).getBody();
        Object username = claims.get("user_name");
        Object exp = claims.get("exp");
        if (username == null || exp == null)
            throw new RuntimeException("token is invalid");
        // exp is in seconds, hence the division by 1000; a token whose exp equals the current
        // second still passes.
        if ((Integer) exp < System.currentTimeMillis()/1000)
            throw new RuntimeException("token is invalid");
        return username.toString();
    }
}
