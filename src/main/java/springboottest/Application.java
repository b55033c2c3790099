/*
 * Boots the Spring application from this package, so the component scan picks up the controller
 * here.
 */
package springboottest;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class Application
{
	public static void main(String[] args)
	{
		SpringApplication.run(Application.class, args);		
	}
	
	
}
