/*
 * Checks that Utility.getUsernameFromToken returns the user_name claim of an RS256-signed bearer
 * token. It also checks that the method rejects tokens lacking the user or expiry claim, and
 * throws SignatureException when it does not verify with the signing key. Tokens are built with a
 * key pair made for each test instance.
 */
package bogen.studio.commonkoochita.Security;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SignatureException;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.Mockito.*;

class UtilityTests {

    /**
     * JUnit makes a new instance per test, so each test signs with a freshly generated RSA pair.
     */
    KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    Date later = new Date(System.currentTimeMillis() + 60000);

    /**
     * Declares Exception because the field initializer calls KeyPairGenerator.getInstance, which
     * throws a checked exception.
     */
    UtilityTests() throws Exception {
    }

    String header(String user, Date exp) {
        return "Bearer " + Jwts.builder().claim("user_name", user).setExpiration(exp)
                .signWith(SignatureAlgorithm.RS256, keys.getPrivate()).compact();
    }

    @Test
    void readsUserNameOfTokenSignedByTheKey() throws Exception {
        String valid = header("ali", later), noUser = header(null, later), noExp = header("ali", null);
        KeyFactory factory = mock(KeyFactory.class);
        // The mock returns the test's public key for any key spec, so inside the block
        // verification uses the key that signed the tokens.
        when(factory.generatePublic(any())).thenReturn(keys.getPublic());
        try (MockedStatic<KeyFactory> stub = mockStatic(KeyFactory.class)) {
            stub.when(() -> KeyFactory.getInstance("RSA")).thenReturn(factory);
            assertThat(Utility.getUsernameFromToken(valid)).isEqualTo("ali");
            assertThatThrownBy(() -> Utility.getUsernameFromToken(noUser)).hasMessage("token is invalid");
            assertThatThrownBy(() -> Utility.getUsernameFromToken(noExp)).hasMessage("token is invalid");
        }
    }

    @Test
    void refusesTokenSignedByAnotherKey() {
        // With no static stub here, the real KeyFactory is used and the fresh private key's
        // signature must not verify.
        assertThatThrownBy(() -> Utility.getUsernameFromToken(header("ali", later))).isInstanceOf(SignatureException.class);
    }
}
