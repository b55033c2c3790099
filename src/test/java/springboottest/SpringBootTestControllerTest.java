/*
 * Integration tests that start the whole application and call its /testme endpoints over real
 * HTTP. They check that simpletest gives the same greeting for GET and POST. They check that
 * billit answers a JSON body with a sample document and logs the raw body. Finally, billit must
 * refuse a missing body with 400 and a GET with 405.
 */
package springboottest;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * RANDOM_PORT runs an embedded server on a free port, and the injected TestRestTemplate resolves
 * relative paths against it; the extension supplies CapturedOutput to the test that asks for it.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class SpringBootTestControllerTest
{
	@Autowired
	private TestRestTemplate rest;

	@Test
	void simpletestAnswersEveryMethod()
	{
		assertThat(rest.getForEntity("/testme/simpletest", String.class).getBody()).isEqualTo("Hello there!");
		ResponseEntity<String> post = rest.postForEntity("/testme/simpletest", null, String.class);
		assertThat(post.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(post.getBody()).isEqualTo("Hello there!");
	}

	@Test
	void billitAnswersTheSampleDocumentAndLogsTheBody(CapturedOutput output) throws Exception
	{
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		ResponseEntity<String> resp = rest.postForEntity("/testme/billit", new HttpEntity<>("{\"id\": \"42\"}", headers), String.class);
		assertThat(resp.getStatusCode()).isEqualTo(HttpStatus.OK);
		JsonNode doc = new ObjectMapper().readTree(resp.getBody());
		// at() takes JSON Pointer paths, and textValue() is null for non-text nodes, so these
		// fields must come back as JSON strings, not numbers.
		assertThat(doc.at("/node/id").textValue()).isEqualTo("2339524");
		assertThat(doc.at("/node/calculatedrate").textValue()).isEqualTo("1000.45");
		assertThat(doc.at("/rateplan/planname").textValue()).isEqualTo("AVPN Standalone Rate Plan");
		// The log must hold the body exactly as sent, spacing included.
		assertThat(output).contains("received request for {\"id\": \"42\"}");
	}

	@Test
	void billitRefusesAMissingBodyAndOtherMethods()
	{
		// TestRestTemplate returns 4xx responses instead of throwing, so their status can be
		// asserted directly.
		assertThat(rest.postForEntity("/testme/billit", null, String.class).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(rest.getForEntity("/testme/billit", String.class).getStatusCode()).isEqualTo(HttpStatus.METHOD_NOT_ALLOWED);
	}
}
