/*
 * Exercises the first Driver service found on the classpath: the tests check how its configurator
 * reads a multinomial table, what stream its controller publishes and what values observations
 * draw. The helpers chain together. `file` writes config text to a temporary file, `controller`
 * hands an optional config to `Host.load`, which configures and inits, and `results` samples every
 * stream into a set.
 */
package driver

import java.nio.file.Files
import java.util.ServiceLoader

import api.internal.DeviceController
import api.sensors.Sensors.ObservationTypes
import host.Host
import org.junit.Assert._
import org.junit.Test
import spi.drivers.Driver

class SimulatedHeartbeatDriverTest {
  /**
   * Takes the first registered Driver; `next` throws if none is registered.
   */
  private val driver = ServiceLoader.load(classOf[Driver]).iterator.next
  /**
   * Keys are out of order on purpose: sorted as strings they give 0.5, 10, 2, while `ordered`
   * expects the numeric order 0.5, 2, 10.
   */
  private val unordered = """multinomial { "10" = "c", "2" = "b", "0.5" = "a" }"""
  private val ordered = List("0.5" -> "a", "2" -> "b", "10" -> "c")

  private def file(text: String) = Files.write(Files.createTempFile("heartbeat", ".conf"), text.getBytes).toString

  /**
   * No argument leaves the configurator unconfigured. `Host.load` reads an existing file path as a
   * file and any other text as HOCON.
   */
  private def controller(cfg: String*): DeviceController = Host.load(driver, cfg.headOption)

  private def results(controller: DeviceController) =
    // Fifty draws per stream go into a set, so only which values appear is checked, never how
    // often.
    controller._dataStreams.flatMap(ds => Seq.fill(50)(ds.observe(ds).result)).toSet

  @Test def configureFromFileOrdersKeysAsNumbersAndKeepsConfigOnFailure(): Unit = {
    val configurator = new SimulatedHeartbeatConfigurator
    configurator.configure(file(unordered))
    assertEquals(ordered, configurator.config.get.multinomial.toList)
    val out = new java.io.ByteArrayOutputStream
    // Captures console output, where the rejected config must report the missing multinomial key.
    Console.withOut(out)(configurator.configure(file("other = 1")))
    assertTrue(out.toString.contains("multinomial"))
    assertEquals(ordered, configurator.config.get.multinomial.toList)
  }

  @Test def configureFromTextOrdersKeysAsNumbers(): Unit = {
    val configurator = new SimulatedHeartbeatConfigurator
    configurator.configureRaw(unordered)
    assertEquals(ordered, configurator.config.get.multinomial.toList)
  }

  @Test def discoveryBuildsConfiguratorAndControllerWithNoTasks(): Unit = {
    assertTrue(controller().isInstanceOf[SimulatedHeartbeatController])
    assertEquals(Nil, driver.tasks)
  }

  @Test def initPublishesOneHeartbeatStream(): Unit = {
    val Seq(ds) = controller()._dataStreams
    assertEquals(("heartbeat", "bpm", ObservationTypes.OM_CountObservation),
      (ds.name, ds.unitOfMeasurement.symbol, ds.observationType))
  }

  @Test def observationsDrawOnlyConfiguredValuesAndLastWhenDrawExceedsEveryKey(): Unit = {
    assertEquals(Set("60", "80"), results(controller("""multinomial { "0.5" = "60", "1.0" = "80" }""")))
    assertEquals(Set("last"), results(controller("""multinomial { "-1" = "last" }""")))
  }

  @Test def unconfiguredControllerGives42(): Unit = assertEquals(Set("42"), results(controller()))
}
