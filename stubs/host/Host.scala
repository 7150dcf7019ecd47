// Stand-in for the host gateway: loads each Driver, configures it from the argument (a file, else HOCON
// text) and prints a few observations of each data stream.
package host

import java.io.File
import java.util.ServiceLoader

import api.internal.DeviceController
import spi.drivers.Driver

import scala.collection.JavaConverters._

object Host {
  /** Builds the driver's configurator, configured from `arg` when given, and its controller, then inits it. */
  def load(driver: Driver, arg: Option[String]): DeviceController = {
    val configurator = driver.configurationClass.getConstructor().newInstance()
    arg.foreach(a => if (new File(a).isFile) configurator.configure(a) else configurator.configureRaw(a))
    val controller = driver.controllerClass.getConstructors.head.newInstance(configurator).asInstanceOf[DeviceController]
    controller.init()
    controller
  }

  def main(args: Array[String]): Unit = for (driver <- ServiceLoader.load(classOf[Driver]).asScala) {
    val controller = load(driver, args.headOption)
    controller.start()
    for (ds <- controller._dataStreams; _ <- 1 to 5) println(s"${ds.name}: ${ds.observe(ds).result}")
    controller.stop()
  }
}
