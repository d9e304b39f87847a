/*
 * Starts the Spring Boot application; auto-configuration and component scanning begin from this
 * class's package and its subpackages.
 */
package bogen.studio.commonkoochita;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class CommonKoochitaApplication {

    public static void main(String[] args) {
        SpringApplication.run(CommonKoochitaApplication.class, args);
    }
}
