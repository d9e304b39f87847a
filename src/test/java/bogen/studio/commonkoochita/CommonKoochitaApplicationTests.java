/*
 * Smoke-tests the entry point by running main with no arguments and checking the console output
 * captured by the extension.
 */
package bogen.studio.commonkoochita;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import static org.assertj.core.api.Assertions.assertThat;

@ExtendWith(OutputCaptureExtension.class)
class CommonKoochitaApplicationTests {

    @Test
    void mainStartsTheContext(CapturedOutput output) {
        CommonKoochitaApplication.main(new String[0]);
        // Spring Boot logs "Started" plus the application class name once the context is up, so
        // this proves startup finished.
        assertThat(output).contains("Started CommonKoochitaApplication");
    }
}
