/*
 * Serves two HTTP endpoints under /testme: a fixed greeting at /simpletest, and a POST at /billit
 * that logs the raw request body and replies with a fixed JSON billing record built by string
 * concatenation. The handlers share no state beyond the class logger.
 */
package springboottest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/testme")
public class SpringBootTestController
{
	private final static Logger logger = LoggerFactory.getLogger(SpringBootTestController.class);

	@RequestMapping("/simpletest")
	public String simpletest()
	{
		return "Hello there!";
	}
	
	// Returns a fixed sample billing response regardless of the request body
	@RequestMapping(method = RequestMethod.POST, value = "/billit")
	public ResponseEntity<?> billit(@RequestBody String node)
	{
		
		// The body is bound as raw text and not parsed, so any payload reaches this log line as
		// is.
		logger.info("received request for " + node);
		
		String resp = "";
		// The concatenated pieces are the JSON text itself, with no serializer, so their order,
		// braces and commas must stay matched.
		resp += "{";
		resp += "\"node\": {";
		resp += "\"id\": \"2339524\",";
		resp += "\"parentid\": \"90459669\",";
		resp += "\"customeraccount\": \"Example-123\",";
		resp += "\"type\": \"servicenode\",";
		resp += "\"PBI\": \"00097055\",";
		resp += "\"PPC\": \"18030\",";
		resp += "\"BEID\": \"AVPN\",";
		resp += "\"BillingElement\": \"SVCESTAB\",";
		resp += "\"Quantity\": \"1\",";
		resp += "\"RateStabilityInd\": \"1\",";
		resp += "\"RateDate\": \"06/07/2016\",";
		resp += "\"attributes\": {";			
		resp += "\"acstype\": \"ETHR\",";
		resp += "\"portspd\": \"20G - Det\",";
		resp += "\"zip\": \"07733\"";
		resp += "},";
		resp += "\"calculatedrate\": \"1000.45\",";
		resp += "\"calculateddiscount\": \"15%\"";
		resp += "},";
		resp += "\"rateplan\": {";
		resp += "\"acstype\": \"ETHR\",";
		resp += "\"portspd\": \"20G - Det\",";
		resp += "\"zip\": \"07733\",";
		resp += "\"planname\": \"AVPN Standalone Rate Plan\",";
		resp += "\"rate\": \"1000.0\",";
		resp += "\"altratesched\": \"Y\",";
		resp += "\"discountplan\": \"AVPN NON-RECURRING CHARGES DIS\"";
		resp += "},";
		resp += "\"discountplan\": {";
		resp += "\"discountplan\": \"AVPN NON-RECURRING CHARGES DIS\"";
		resp += "}";
		resp += "}";
		
		return new ResponseEntity(resp, HttpStatus.OK);
	}
}
